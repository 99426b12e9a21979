package com.app.kidifun.model.creation;

import com.app.kidifun.model.Image;
import com.app.kidifun.model.act.VideoAct;
import com.app.kidifun.model.user.User;

import java.io.Serializable;

/**
 * User creation
 */
public class Creation implements Serializable {
    // user
    public User user;
    // name of user when add creation
    public String userName;
    // activity
    public VideoAct activity;
    /**
     * Key of the activity, kept beside the activity object; CreationRaw carries only this key.
     */
    public String activityKey;
    // image
    public Image image;
    // accepted / denied / ...
    public Boolean active;
    // likes count
    public Integer likes;
    // unique key
    public String key;
}
