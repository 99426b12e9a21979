/*
 * Concrete AppDatabase that defines the SQLite schema for the videos and acts tables and connects
 * it to Room's open, migration and change-tracking steps. createOpenHelper hands a RoomOpenHelper
 * delegate to the configured SQLite helper factory. The delegate creates the tables on first open
 * and turns on foreign keys at every open. After a migration it checks that each table still has
 * the expected columns, foreign key and index. The invalidation tracker watches both tables,
 * clearAllTables empties them in one transaction, and the two DAO getters lazily build one shared
 * instance each.
 */
package com.app.kidifun.database;

import android.os.Build;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.app.kidifun.database.dao.VideoActsDao;
import com.app.kidifun.database.dao.VideoActsDao_Impl;
import com.app.kidifun.database.dao.VideoDao;
import com.app.kidifun.database.dao.VideoDao_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  // Created lazily by videoDao(); volatile so a thread that skips the lock still sees a fully
  // built instance.
  private volatile VideoDao _videoDao;

  // Created lazily by videoActsDao(), with the same volatile publication rule as _videoDao.
  private volatile VideoActsDao _videoActsDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Schema version 1 goes to the delegate; the two trailing strings are the identity hashes
    // RoomOpenHelper compares with the one stored in room_master_table to detect an on-disk schema
    // that no longer matches these definitions.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Only id is NOT NULL; every other column may hold null, which is why validateMigration
        // declares them with notNull false.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `videos` (`id` TEXT NOT NULL, `title` TEXT, `youtube_title` TEXT, `section` TEXT, `description` TEXT, `published_at` INTEGER, `likeCount` INTEGER, `viewCount` INTEGER, `duration` INTEGER, `thumbnail` TEXT, `rating` TEXT, `live` INTEGER, `open` INTEGER, `active` INTEGER, `scheduled_start_time` INTEGER, `actual_start_time` INTEGER, `actual_end_time` INTEGER, `active_live_chat_id` TEXT, PRIMARY KEY(`id`))");
        // video_id references videos.id with NO ACTION, so once foreign keys are on, a non-null
        // video_id absent from videos is rejected on insert, and a video still referenced by an
        // act cannot be deleted.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `acts` (`id` TEXT NOT NULL, `name` TEXT, `description` TEXT, `image` TEXT, `difficulty` INTEGER, `cost` INTEGER, `duration` INTEGER, `category` TEXT, `keywords` TEXT, `video_id` TEXT, `people_count` INTEGER, `time_code` INTEGER, `templates` TEXT, `equipments` TEXT, PRIMARY KEY(`id`), FOREIGN KEY(`video_id`) REFERENCES `videos`(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION )");
        // Index on the foreign key column lets lookups of acts by video, and the parent-delete
        // checks, avoid scanning the whole acts table.
        _db.execSQL("CREATE  INDEX `index_acts_video_id` ON `acts` (`video_id`)");
        // room_master_table keeps the identity hash in the fixed row 42 so the next open can
        // confirm the schema matches.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"e0931eb3103f79e475e09b9e817738f9\")");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Room calls this when it rebuilds the database instead of migrating it; the acts index
        // disappears with its table.
        _db.execSQL("DROP TABLE IF EXISTS `videos`");
        _db.execSQL("DROP TABLE IF EXISTS `acts`");
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // Passes first creation on to callbacks registered on the database builder, in
        // registration order.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The connection is stored first so the invalidation tracker and user callbacks run
        // against an open database.
        mDatabase = _db;
        // SQLite leaves foreign key enforcement off on each new connection, so it is switched on
        // at every open; without it the acts-to-videos constraint is never checked.
        _db.execSQL("PRAGMA foreign_keys = ON");
        // Sets up change tracking on this connection before user onOpen callbacks get a chance to
        // run queries.
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Removes any full-text-search sync triggers before migration steps run.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        // Expected shape of videos: the fourth Column argument is the primary-key position, 1 for
        // id and 0 for columns outside the key; the capacity 18 equals the column count.
        final HashMap<String, TableInfo.Column> _columnsVideos = new HashMap<String, TableInfo.Column>(18);
        _columnsVideos.put("id", new TableInfo.Column("id", "TEXT", true, 1));
        _columnsVideos.put("title", new TableInfo.Column("title", "TEXT", false, 0));
        _columnsVideos.put("youtube_title", new TableInfo.Column("youtube_title", "TEXT", false, 0));
        _columnsVideos.put("section", new TableInfo.Column("section", "TEXT", false, 0));
        _columnsVideos.put("description", new TableInfo.Column("description", "TEXT", false, 0));
        _columnsVideos.put("published_at", new TableInfo.Column("published_at", "INTEGER", false, 0));
        _columnsVideos.put("likeCount", new TableInfo.Column("likeCount", "INTEGER", false, 0));
        _columnsVideos.put("viewCount", new TableInfo.Column("viewCount", "INTEGER", false, 0));
        _columnsVideos.put("duration", new TableInfo.Column("duration", "INTEGER", false, 0));
        _columnsVideos.put("thumbnail", new TableInfo.Column("thumbnail", "TEXT", false, 0));
        _columnsVideos.put("rating", new TableInfo.Column("rating", "TEXT", false, 0));
        _columnsVideos.put("live", new TableInfo.Column("live", "INTEGER", false, 0));
        _columnsVideos.put("open", new TableInfo.Column("open", "INTEGER", false, 0));
        _columnsVideos.put("active", new TableInfo.Column("active", "INTEGER", false, 0));
        _columnsVideos.put("scheduled_start_time", new TableInfo.Column("scheduled_start_time", "INTEGER", false, 0));
        _columnsVideos.put("actual_start_time", new TableInfo.Column("actual_start_time", "INTEGER", false, 0));
        _columnsVideos.put("actual_end_time", new TableInfo.Column("actual_end_time", "INTEGER", false, 0));
        _columnsVideos.put("active_live_chat_id", new TableInfo.Column("active_live_chat_id", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysVideos = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesVideos = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoVideos = new TableInfo("videos", _columnsVideos, _foreignKeysVideos, _indicesVideos);
        // TableInfo.read inspects the live table; any difference in columns, types, nullability,
        // keys or indices throws, so a migration that forgets a column fails at open rather than
        // at query time.
        final TableInfo _existingVideos = TableInfo.read(_db, "videos");
        if (! _infoVideos.equals(_existingVideos)) {
          throw new IllegalStateException("Migration didn't properly handle videos(com.app.kidifun.model.video.Video).\n"
                  + " Expected:\n" + _infoVideos + "\n"
                  + " Found:\n" + _existingVideos);
        }
        final HashMap<String, TableInfo.Column> _columnsActs = new HashMap<String, TableInfo.Column>(14);
        _columnsActs.put("id", new TableInfo.Column("id", "TEXT", true, 1));
        _columnsActs.put("name", new TableInfo.Column("name", "TEXT", false, 0));
        _columnsActs.put("description", new TableInfo.Column("description", "TEXT", false, 0));
        _columnsActs.put("image", new TableInfo.Column("image", "TEXT", false, 0));
        _columnsActs.put("difficulty", new TableInfo.Column("difficulty", "INTEGER", false, 0));
        _columnsActs.put("cost", new TableInfo.Column("cost", "INTEGER", false, 0));
        _columnsActs.put("duration", new TableInfo.Column("duration", "INTEGER", false, 0));
        _columnsActs.put("category", new TableInfo.Column("category", "TEXT", false, 0));
        _columnsActs.put("keywords", new TableInfo.Column("keywords", "TEXT", false, 0));
        _columnsActs.put("video_id", new TableInfo.Column("video_id", "TEXT", false, 0));
        _columnsActs.put("people_count", new TableInfo.Column("people_count", "INTEGER", false, 0));
        _columnsActs.put("time_code", new TableInfo.Column("time_code", "INTEGER", false, 0));
        _columnsActs.put("templates", new TableInfo.Column("templates", "TEXT", false, 0));
        _columnsActs.put("equipments", new TableInfo.Column("equipments", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysActs = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysActs.add(new TableInfo.ForeignKey("videos", "NO ACTION", "NO ACTION", Arrays.asList("video_id"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesActs = new HashSet<TableInfo.Index>(1);
        _indicesActs.add(new TableInfo.Index("index_acts_video_id", false, Arrays.asList("video_id")));
        final TableInfo _infoActs = new TableInfo("acts", _columnsActs, _foreignKeysActs, _indicesActs);
        final TableInfo _existingActs = TableInfo.read(_db, "acts");
        if (! _infoActs.equals(_existingActs)) {
          throw new IllegalStateException("Migration didn't properly handle acts(com.app.kidifun.model.act.VideoAct).\n"
                  + " Expected:\n" + _infoActs + "\n"
                  + " Found:\n" + _existingActs);
        }
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }
    }, "e0931eb3103f79e475e09b9e817738f9", "0dcdea95c5da5441bc960cc88ca250f6");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // No FTS shadow tables and no views exist, so both maps are empty and only videos and acts are
    // observed.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "videos","acts");
  }

  @Override
  public void clearAllTables() {
    // Throws on the main thread unless the builder allowed main-thread queries, since deleting and
    // vacuuming block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    // From API 21 on, checks are deferred inside the transaction; on older versions foreign keys
    // are switched off around it instead.
    final boolean _supportsDeferForeignKeys = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    try {
      if (!_supportsDeferForeignKeys) {
        _db.execSQL("PRAGMA foreign_keys = FALSE");
      }
      super.beginTransaction();
      if (_supportsDeferForeignKeys) {
        // Deferral moves foreign key checks to commit time, when both tables are already empty, so
        // no delete fails midway.
        _db.execSQL("PRAGMA defer_foreign_keys = TRUE");
      }
      // acts is emptied before videos so no act is left pointing at a deleted video.
      _db.execSQL("DELETE FROM `acts`");
      _db.execSQL("DELETE FROM `videos`");
      super.setTransactionSuccessful();
    } finally {
      // endTransaction commits only if setTransactionSuccessful ran; if a delete threw, both
      // tables roll back to their prior contents.
      super.endTransaction();
      if (!_supportsDeferForeignKeys) {
        _db.execSQL("PRAGMA foreign_keys = TRUE");
      }
      // A full WAL checkpoint writes pending pages into the main file before VACUUM; the cursor is
      // closed at once because only the side effect matters.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so it is skipped when the caller still holds an
      // outer transaction, and the file is then not shrunk.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public VideoDao videoDao() {
    // Double-checked locking: the unlocked read serves the common case, and the recheck under the
    // lock keeps two threads from creating separate instances.
    if (_videoDao != null) {
      return _videoDao;
    } else {
      synchronized(this) {
        if(_videoDao == null) {
          _videoDao = new VideoDao_Impl(this);
        }
        return _videoDao;
      }
    }
  }

  @Override
  public VideoActsDao videoActsDao() {
    // Same lazy single-instance pattern as videoDao(), guarded by the same lock on this database.
    if (_videoActsDao != null) {
      return _videoActsDao;
    } else {
      synchronized(this) {
        if(_videoActsDao == null) {
          _videoActsDao = new VideoActsDao_Impl(this);
        }
        return _videoActsDao;
      }
    }
  }
}
