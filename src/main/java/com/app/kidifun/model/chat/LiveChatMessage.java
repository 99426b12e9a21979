package com.app.kidifun.model.chat;

/**
 * Live Chat Message Response
 */
public class LiveChatMessage {
    // message id
    public String id;
    // message snippet
    public LiveChatMessageSnippet snippet;
    // author details
    public LiveChatMessageAuthor authorDetails;
}
