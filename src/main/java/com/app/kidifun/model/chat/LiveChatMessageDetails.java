/*
 * Text body of a chat message, held by LiveChatMessageSnippet.textMessageDetails.
 */
package com.app.kidifun.model.chat;

/**
 * Message details
 */
public class LiveChatMessageDetails {
    public String messageText;
}
