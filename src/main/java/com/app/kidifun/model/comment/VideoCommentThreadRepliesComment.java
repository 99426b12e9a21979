package com.app.kidifun.model.comment;

import java.io.Serializable;

/**
 * Comment thread replies comment
 */
public class VideoCommentThreadRepliesComment implements Serializable {
    // top comment
    public String topLevelComment;
}
