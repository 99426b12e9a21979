/*
 * Holds a user's profile, including nickname, images, score, rank and social handles, plus lists
 * of favourite creation and activity keys, creations, videos and game scores. The favourite lists
 * are edited through add, remove and contains helpers that keep each key at most once.
 * hasCreatedActivity scans the creations list, and addCreation rebuilds that list when it is null.
 */
package com.app.kidifun.model.user;

import com.app.kidifun.model.Image;
import com.app.kidifun.model.creation.Creation;
import com.app.kidifun.model.game.GameScore;
import com.app.kidifun.model.video.Video;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class User implements Serializable{

    public String key;
    public String nickname;
    public Image image;
    public Image imageWinner;
    public Image imageLoser;
    public String summary;
    public String description;
    public Boolean kidifun;
    public Integer playerScore;
    public Integer playerRank;

    public String youtube;
    public String instagram;

    public Integer support;
    public List<String> favoriteCreations = new ArrayList<String>();
    public List<String> favoriteActivities = new ArrayList<String>();
    public Integer creationCount;
    public List<Creation> creations = new ArrayList<Creation>();
    public List<Video> videos = new ArrayList<Video>();
    public List<GameScore> gamesScore = new ArrayList<GameScore>();

    public User(){
    }

    /**
     * The contains check keeps duplicates out; new creation keys are appended, so this list runs
     * oldest first.
     */
    public void addFavoriteCreation(String creationKey){
        if(!favoriteCreations.contains(creationKey))
            favoriteCreations.add(creationKey);
    }

    /**
     * remove(Object) drops the first match; because add blocks duplicates, that is the only match.
     */
    public void removeFavoriteCreation(String creationKey){
        if(favoriteCreations.contains(creationKey)) {
            favoriteCreations.remove(creationKey);
        }
    }

    public boolean isFavoriteCreation(String creationKey){
        return favoriteCreations.contains(creationKey);
    }

    /**
     * Unlike creations, a new activity key is inserted at index 0, so the most recently added
     * favourite comes first.
     */
    public void addFavoriteActivity(String activityKey){
        if(!favoriteActivities.contains(activityKey))
            favoriteActivities.add(0, activityKey);
    }

    public void removeFavoriteActivity(String activityKey){
        if(favoriteActivities.contains(activityKey))
            favoriteActivities.remove(activityKey);
    }

    public boolean isFavoriteActivity(String activityKey){
        return favoriteActivities.contains(activityKey);
    }

    /**
     * A creation counts when either its own activityKey or its nested activity's key equals the
     * argument. A null list or a null key returns false without scanning.
     */
    public boolean hasCreatedActivity(String activityKey){

        if(this.creations != null && activityKey != null){
            for (Creation creation : this.creations) {
                if(activityKey.equals(creation.activityKey) || (creation.activity != null && activityKey.equals(creation.activity.key) )){
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Recreates the list when it is null, so adding still works after the list has been cleared to
     * null, for example by deserialization.
     */
    public void addCreation(Creation creation){

        if(this.creations == null){
            this.creations = new ArrayList<>();
        }
        this.creations.add(creation);
    }
}
