package com.app.kidifun.model.chat;

/**
 * Message info
 */
public class LiveChatMessageSnippet {
    // message type
    public String type;
    // represents youtube chat id
    public String liveChatId;
    // published time
    public String publishedAt;
    // display message
    public String displayMessage;
    // text message details
    public LiveChatMessageDetails textMessageDetails;
}
