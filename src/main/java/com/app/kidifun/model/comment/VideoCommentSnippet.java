package com.app.kidifun.model.comment;

import java.io.Serializable;

/**
 * Video comment Snippet
 */
public class VideoCommentSnippet implements Serializable {
    // The text of the comment.
    public String textOriginal;
    /**
     * The video this comment belongs to. likeCount below is a primitive int, so it reads 0, not
     * null, when unset.
     */
    public String videoId;
    // The total number of likes this comment has received.
    public int likeCount;
    // The date and time when was original published
    public String publishedAt;
    // The name of the user who posted the comment.
    public String authorDisplayName;
    // The URL for the avatar of the user who posted the comment
    public String authorProfileImageUrl;
}
