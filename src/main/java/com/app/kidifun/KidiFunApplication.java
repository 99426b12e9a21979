package com.app.kidifun;

import android.app.Application;

import androidx.room.Room;

import com.app.kidifun.database.AppDatabase;

/**
 * Application object: holds the Room database and the keys the backend, YouTube and SoundCloud
 * calls send. getInstance is set in onCreate, so it is null before the application is created.
 */
public class KidiFunApplication extends Application {

    private static final String DATABASE_NAME = "kidifun_database";

    private static KidiFunApplication mInstance;

    /**
     * Used from AsyncTask and AsyncTask.execute threads, so main thread queries stay disallowed.
     */
    public AppDatabase database;

    public static KidiFunApplication getInstance() {
        return mInstance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mInstance = this;

        // Room finds the generated AppDatabase_Impl by name.
        database = Room.databaseBuilder(this, AppDatabase.class, DATABASE_NAME).build();
    }

    /**
     * Debug mode logs HTTP bodies, uses test ad units, shows draft videos and the AI panels of
     * Line Clash. It is off in this build.
     */
    public boolean isDebugMod() {
        return false;
    }

    /**
     * Value of the "auth" header of every backend call (placeholder).
     */
    public String getMakiFeu() {
        return "PLACEHOLDER_BACKEND_AUTH";
    }

    /**
     * YouTube Data API key (placeholder).
     */
    public String getMakiBowser() {
        return "PLACEHOLDER_YOUTUBE_API_KEY";
    }

    /**
     * SoundCloud client id (placeholder).
     */
    public String getMakiSound() {
        return "PLACEHOLDER_SOUNDCLOUD_CLIENT_ID";
    }
}
