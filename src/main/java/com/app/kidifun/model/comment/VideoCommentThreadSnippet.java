package com.app.kidifun.model.comment;

import java.io.Serializable;

/**
 * Video comment thread info
 */
public class VideoCommentThreadSnippet implements Serializable {
    // The YouTube channel to which the comment tread belongs.
    public String channelId;
    // The comment created
    public VideoComment topLevelComment;
    // set to true if other users can reply
    public boolean canReply;
    // The total number of replies that are currently visible in the response
    public int totalReplyCount;
}
