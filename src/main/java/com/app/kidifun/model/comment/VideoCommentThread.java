/*
 * One comment thread: its id plus a snippet holding the top-level comment.
 */
package com.app.kidifun.model.comment;

import java.io.Serializable;

/**
 * Video comment thread
 */
public class VideoCommentThread implements Serializable {
    public String id;
    public VideoCommentThreadSnippet snippet;
}
