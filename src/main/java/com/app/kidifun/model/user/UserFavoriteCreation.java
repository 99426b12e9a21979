/*
 * Wraps one creation key, passed to the constructor, in a field named creation.
 */
package com.app.kidifun.model.user;

public class UserFavoriteCreation {

    public String creation;

    public UserFavoriteCreation(String key){
        this.creation = key;
    }
}
