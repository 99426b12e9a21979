package com.app.kidifun.model.comment;

import java.io.Serializable;
import java.util.List;

/**
 * Video comment threads
 */
public class VideoCommentThreads implements Serializable {
    public String id;
    /**
     * items has no initialiser and is null until set; nextPageToken leads to the following page.
     */
    public List<VideoCommentThread> items;
    // next page token
    public String nextPageToken;
    // previous page token
    public String prevPageToken;
}
