/*
 * Single comment: its id plus a VideoCommentSnippet with text and author.
 */
package com.app.kidifun.model.comment;

import java.io.Serializable;

/**
 * Video comment
 */
public class VideoComment implements Serializable {
    public String id;
    public VideoCommentSnippet snippet;
}
