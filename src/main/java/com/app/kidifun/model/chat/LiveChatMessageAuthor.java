package com.app.kidifun.model.chat;

/**
 * Author Details
 */
public class LiveChatMessageAuthor {
    // author display name
    public String displayName;
    // profile image url
    public String profileImageUrl;
    // channel owner check
    public boolean isChatOwner;
    // moderator check
    public boolean isChatModerator;
    // verification check
    public boolean isVerified;
    // sponsor check
    public boolean isChatSponsor;
}
