/*
 * Wraps one activity key, passed to the constructor, in a field named activity.
 */
package com.app.kidifun.model.user;

public class UserFavoriteActivity {

        public String activity;

        public UserFavoriteActivity(String key){
            this.activity = key;
        }
}
