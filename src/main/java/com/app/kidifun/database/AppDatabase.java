/*
 * Abstract Room database that hands out a VideoDao and a VideoActsDao; its concrete subclass
 * supplies the schema and the instances.
 */
package com.app.kidifun.database;

import androidx.room.RoomDatabase;

import com.app.kidifun.database.dao.VideoActsDao;
import com.app.kidifun.database.dao.VideoDao;

public abstract class AppDatabase extends RoomDatabase {
    public abstract VideoDao videoDao();
    public abstract VideoActsDao videoActsDao();
}
