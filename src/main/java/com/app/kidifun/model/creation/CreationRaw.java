package com.app.kidifun.model.creation;

import com.app.kidifun.model.Image;
import com.app.kidifun.model.user.User;

import java.io.Serializable;

/**
 * Raw creation data, activity given by its key
 */
public class CreationRaw implements Serializable {
    // user
    public User user;
    // name of user when add creation
    public String userName;
    // activity key
    public String activity;
    // image
    public Image image;
    // accepted / denied / ...
    public Boolean active;
    // likes count
    public Integer likes;
    // unique key
    public String key;
}
