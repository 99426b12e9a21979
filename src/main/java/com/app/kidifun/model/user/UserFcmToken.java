/*
 * Holds one token string; the empty constructor leaves it null until assigned.
 */
package com.app.kidifun.model.user;

public class UserFcmToken {

    public String token;

    public UserFcmToken() {
    }

}
