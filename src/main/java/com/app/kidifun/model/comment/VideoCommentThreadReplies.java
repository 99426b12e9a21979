/*
 * Replies under a comment thread, as a list of VideoComment.
 */
package com.app.kidifun.model.comment;

import java.io.Serializable;
import java.util.List;

/**
 * Comment replies
 */
public class VideoCommentThreadReplies implements Serializable {
    public List<VideoComment> comments;
}
