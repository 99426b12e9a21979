package com.app.kidifun.model.chat;

import java.util.List;

/**
 * Live Chat Message Pool
 */
public class LiveChatMessagePool {
    // polling interval in millis
    public Long pollingIntervalMillis;
    // next page token to request
    public String nextPageToken;
    // live chat message items
    public List<LiveChatMessage> items;
}
