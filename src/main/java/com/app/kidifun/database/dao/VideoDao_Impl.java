/*
 * Implements VideoDao with the Room library over the `videos` SQLite table, mapping each Video
 * field to a column and back. The constructor builds three reusable write statements on the shared
 * RoomDatabase: an insert-or-replace, a delete by id and a rating update. Each write method runs
 * its statement inside its own transaction. The three read methods run a SELECT, find column
 * positions by name, then copy each row into a new Video, turning stored 0/1 integers into
 * Booleans and stored longs into dates through Converters. Every cursor and acquired statement
 * here is closed or released in a finally block.
 */
package com.app.kidifun.database.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.app.kidifun.database.Converters;
import com.app.kidifun.model.video.Video;

import java.util.ArrayList;
import java.util.List;

/**
 * All four fields are final and set once in the constructor; the methods only read them and keep
 * every other value in locals.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class VideoDao_Impl implements VideoDao {
  // Database that every statement, transaction and query below runs against; it is passed in by
  // the caller and never replaced.
  private final RoomDatabase __db;

  // Writes whole Video rows with INSERT OR REPLACE; only insertAll uses it.
  private final EntityInsertionAdapter<Video> __insertionAdapterOfVideo;

  // Deletes rows by id alone; only delete uses it.
  private final EntityDeletionOrUpdateAdapter<Video> __deletionAdapterOfVideo;

  // Reusable UPDATE of the rating column; updateRating acquires it for each call and must hand it
  // back with release afterwards.
  private final SharedSQLiteStatement __preparedStmtOfUpdateRating;

  // Builds the three statement holders over the given database; the SQL text of each comes from
  // its createQuery override.
  public VideoDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfVideo = new EntityInsertionAdapter<Video>(__db) {
      @Override
      public String createQuery() {
        // Eighteen columns and eighteen placeholders, filled by position in bind below, so adding
        // or reordering a column means changing this list, the placeholders and every bind index
        // together. OR REPLACE means a row that clashes on a unique or primary key is deleted and
        // the new row written in its place, so inserting a video that is already stored overwrites
        // it instead of failing.
        return "INSERT OR REPLACE INTO `videos`(`id`,`title`,`youtube_title`,`section`,`description`,`published_at`,`likeCount`,`viewCount`,`duration`,`thumbnail`,`rating`,`live`,`open`,`active`,`scheduled_start_time`,`actual_start_time`,`actual_end_time`,`active_live_chat_id`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Video value) {
        // Position 1 is the id column; a null key is written as SQL NULL rather than skipped, so
        // each of the eighteen placeholders is bound on every call.
        if (value.key == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.key);
        }
        if (value.title == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.title);
        }
        if (value.youtubeTitle == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.youtubeTitle);
        }
        if (value.section == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.section);
        }
        if (value.description == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.description);
        }
        // Dates pass through Converters before binding; a null result becomes NULL in
        // published_at, and any other result is stored as an integer.
        final Long _tmp = Converters.dateToTimestamp(value.publishedAt);
        if (_tmp == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, _tmp);
        }
        // Integer counts are widened to long for binding; null keeps the column NULL rather than
        // 0, so an unknown count stays distinct from a real zero.
        if (value.likeCount == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.likeCount);
        }
        if (value.viewCount == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.viewCount);
        }
        if (value.duration == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, value.duration);
        }
        if (value.thumbnail == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.thumbnail);
        }
        if (value.rating == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.rating);
        }
        // A nullable Boolean is stored as one of three values: live = true binds 1, false binds 0
        // and null binds NULL. This is why the reads below check isNull before comparing with 0.
        final Integer _tmp_1;
        if (value.live == null) {
          _tmp_1 = null;
        } else {
          _tmp_1 = value.live ? 1 : 0;
        }
        if (_tmp_1 == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindLong(12, _tmp_1);
        }
        final Integer _tmp_2;
        if (value.open == null) {
          _tmp_2 = null;
        } else {
          _tmp_2 = value.open ? 1 : 0;
        }
        if (_tmp_2 == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindLong(13, _tmp_2);
        }
        // active uses the same 1/0/NULL encoding, and getAllActives relies on it by filtering on
        // active = 1, so a video saved with active false or null is left out of that listing.
        final Integer _tmp_3;
        if (value.active == null) {
          _tmp_3 = null;
        } else {
          _tmp_3 = value.active ? 1 : 0;
        }
        if (_tmp_3 == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindLong(14, _tmp_3);
        }
        // The three live-stream times follow the same Converters path as published_at, at
        // positions 15, 16 and 17.
        final Long _tmp_4 = Converters.dateToTimestamp(value.scheduledStartTime);
        if (_tmp_4 == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindLong(15, _tmp_4);
        }
        final Long _tmp_5 = Converters.dateToTimestamp(value.actualStartTime);
        if (_tmp_5 == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindLong(16, _tmp_5);
        }
        final Long _tmp_6 = Converters.dateToTimestamp(value.actualEndTime);
        if (_tmp_6 == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindLong(17, _tmp_6);
        }
        if (value.activeLiveChatId == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.activeLiveChatId);
        }
      }
    };
    // Deletion matches on id only, so the other fields of the passed Video are ignored. A Video
    // whose key is null binds NULL, and since id = NULL is never true in SQL, nothing is deleted.
    this.__deletionAdapterOfVideo = new EntityDeletionOrUpdateAdapter<Video>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `videos` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Video value) {
        if (value.key == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.key);
        }
      }
    };
    // Placeholder order is rating first, id second; updateRating must bind its arguments in that
    // same order.
    this.__preparedStmtOfUpdateRating = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE videos SET rating = ? WHERE id = ?";
        return _query;
      }
    };
  }

  @Override
  public void insertAll(final List<Video> videos) {
    // The whole list is written in one transaction. If any row fails, setTransactionSuccessful is
    // skipped and endTransaction rolls back every row inserted so far, so the table never keeps
    // half a batch.
    __db.beginTransaction();
    try {
      // Binds and executes the insert once per list element; an empty list executes nothing and
      // ends an empty transaction.
      __insertionAdapterOfVideo.insert(videos);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Removes the rows whose id equals videos.key; finding no match is not an error, the statement
  // simply deletes nothing.
  @Override
  public void delete(final Video videos) {
    __db.beginTransaction();
    try {
      // The count of deleted rows that handle returns is dropped, so callers cannot tell whether
      // anything was removed.
      __deletionAdapterOfVideo.handle(videos);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Changes only the rating column of rows whose id matches; all other columns keep their values.
  // For example, updateRating("abc", "5") binds "5" to position 1 and "abc" to position 2. A
  // missing id changes zero rows without raising an error, and a null rating writes NULL.
  @Override
  public void updateRating(final String videoId, final String rating) {
    // The acquired statement is shared, so it has to reach release in the finally block even if
    // binding or execution throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateRating.acquire();
    int _argIndex = 1;
    if (rating == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, rating);
    }
    // Index 2 is the id placeholder in the WHERE clause; swapping these bindings would write the
    // id into rating and search for the rating as an id.
    _argIndex = 2;
    if (videoId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, videoId);
    }
    // Binding happens before the transaction begins; the write only becomes lasting once
    // setTransactionSuccessful runs ahead of endTransaction.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released after endTransaction in the same finally block, so the shared statement is handed
      // back whether the update committed or threw.
      __preparedStmtOfUpdateRating.release(_stmt);
    }
  }

  // Returns every video row, newest published_at first. SQLite sorts NULL below all other values,
  // so in this descending order rows with no publish date come last. An empty table yields an
  // empty list, never null.
  @Override
  public List<Video> getAll() {
    final String _sql = "SELECT * FROM videos ORDER BY published_at desc";
    // Acquires a pooled query object with zero bound arguments; the finally block below releases
    // it so it returns to the pool.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      // Columns are found by name rather than position, so the column order of SELECT * does not
      // matter. If the table lacks any of these names, getColumnIndexOrThrow throws before any row
      // is read.
      final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfYoutubeTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "youtube_title");
      final int _cursorIndexOfSection = CursorUtil.getColumnIndexOrThrow(_cursor, "section");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfPublishedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "published_at");
      final int _cursorIndexOfLikeCount = CursorUtil.getColumnIndexOrThrow(_cursor, "likeCount");
      final int _cursorIndexOfViewCount = CursorUtil.getColumnIndexOrThrow(_cursor, "viewCount");
      final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
      final int _cursorIndexOfThumbnail = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnail");
      final int _cursorIndexOfRating = CursorUtil.getColumnIndexOrThrow(_cursor, "rating");
      final int _cursorIndexOfIsLive = CursorUtil.getColumnIndexOrThrow(_cursor, "live");
      final int _cursorIndexOfIsOpen = CursorUtil.getColumnIndexOrThrow(_cursor, "open");
      final int _cursorIndexOfIsActive = CursorUtil.getColumnIndexOrThrow(_cursor, "active");
      final int _cursorIndexOfScheduledStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "scheduled_start_time");
      final int _cursorIndexOfActualStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "actual_start_time");
      final int _cursorIndexOfActualEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "actual_end_time");
      final int _cursorIndexOfActiveLiveChatId = CursorUtil.getColumnIndexOrThrow(_cursor, "active_live_chat_id");
      // Sized from the cursor's row count, so the list does not have to grow while rows are added.
      final List<Video> _result = new ArrayList<Video>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Video _item;
        _item = new Video();
        _item.key = _cursor.getString(_cursorIndexOfKey);
        _item.title = _cursor.getString(_cursorIndexOfTitle);
        _item.youtubeTitle = _cursor.getString(_cursorIndexOfYoutubeTitle);
        _item.section = _cursor.getString(_cursorIndexOfSection);
        _item.description = _cursor.getString(_cursorIndexOfDescription);
        final Long _tmp;
        // isNull is checked first so that a missing date reaches Converters as null, not as a
        // number read from a NULL column.
        if (_cursor.isNull(_cursorIndexOfPublishedAt)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfPublishedAt);
        }
        _item.publishedAt = Converters.fromTimestamp(_tmp);
        // Counts keep NULL as a null Integer, so callers can tell an unknown count from a stored
        // zero.
        if (_cursor.isNull(_cursorIndexOfLikeCount)) {
          _item.likeCount = null;
        } else {
          _item.likeCount = _cursor.getInt(_cursorIndexOfLikeCount);
        }
        if (_cursor.isNull(_cursorIndexOfViewCount)) {
          _item.viewCount = null;
        } else {
          _item.viewCount = _cursor.getInt(_cursorIndexOfViewCount);
        }
        if (_cursor.isNull(_cursorIndexOfDuration)) {
          _item.duration = null;
        } else {
          _item.duration = _cursor.getInt(_cursorIndexOfDuration);
        }
        _item.thumbnail = _cursor.getString(_cursorIndexOfThumbnail);
        _item.rating = _cursor.getString(_cursorIndexOfRating);
        final Integer _tmp_1;
        // Reads back the 1/0/NULL encoding that bind writes. Any non-zero value means true, so a
        // stored 2 would also give true; 0 gives false and NULL gives null.
        if (_cursor.isNull(_cursorIndexOfIsLive)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfIsLive);
        }
        final Boolean _tmp_2;
        if (_tmp_1 == null) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _tmp_1 != 0;
        }
        _item.live = _tmp_2;
        final Integer _tmp_3;
        if (_cursor.isNull(_cursorIndexOfIsOpen)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getInt(_cursorIndexOfIsOpen);
        }
        final Boolean _tmp_4;
        if (_tmp_3 == null) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _tmp_3 != 0;
        }
        _item.open = _tmp_4;
        final Integer _tmp_5;
        if (_cursor.isNull(_cursorIndexOfIsActive)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getInt(_cursorIndexOfIsActive);
        }
        final Boolean _tmp_6;
        if (_tmp_5 == null) {
          _tmp_6 = null;
        } else {
          _tmp_6 = _tmp_5 != 0;
        }
        _item.active = _tmp_6;
        final Long _tmp_7;
        if (_cursor.isNull(_cursorIndexOfScheduledStartTime)) {
          _tmp_7 = null;
        } else {
          _tmp_7 = _cursor.getLong(_cursorIndexOfScheduledStartTime);
        }
        // The three stream times are read the same way as published_at: NULL becomes null before
        // reaching Converters.
        _item.scheduledStartTime = Converters.fromTimestamp(_tmp_7);
        final Long _tmp_8;
        if (_cursor.isNull(_cursorIndexOfActualStartTime)) {
          _tmp_8 = null;
        } else {
          _tmp_8 = _cursor.getLong(_cursorIndexOfActualStartTime);
        }
        _item.actualStartTime = Converters.fromTimestamp(_tmp_8);
        final Long _tmp_9;
        if (_cursor.isNull(_cursorIndexOfActualEndTime)) {
          _tmp_9 = null;
        } else {
          _tmp_9 = _cursor.getLong(_cursorIndexOfActualEndTime);
        }
        _item.actualEndTime = Converters.fromTimestamp(_tmp_9);
        _item.activeLiveChatId = _cursor.getString(_cursorIndexOfActiveLiveChatId);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closes the cursor and releases the pooled query even when mapping a row throws, for
      // example on a missing column.
      _cursor.close();
      _statement.release();
    }
  }

  // Uses the same row mapping as getAll, limited to rows whose active column is exactly 1; rows
  // with active 0 or NULL are skipped. The order is again newest published_at first, with undated
  // rows last.
  @Override
  public List<Video> getAllActives() {
    final String _sql = "SELECT * FROM videos WHERE active = 1 ORDER BY published_at desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The query runs here, before the try, so if it throws there is no cursor to close, and the
    // pooled statement is not released by this method.
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfYoutubeTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "youtube_title");
      final int _cursorIndexOfSection = CursorUtil.getColumnIndexOrThrow(_cursor, "section");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfPublishedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "published_at");
      final int _cursorIndexOfLikeCount = CursorUtil.getColumnIndexOrThrow(_cursor, "likeCount");
      final int _cursorIndexOfViewCount = CursorUtil.getColumnIndexOrThrow(_cursor, "viewCount");
      final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
      final int _cursorIndexOfThumbnail = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnail");
      final int _cursorIndexOfRating = CursorUtil.getColumnIndexOrThrow(_cursor, "rating");
      final int _cursorIndexOfIsLive = CursorUtil.getColumnIndexOrThrow(_cursor, "live");
      final int _cursorIndexOfIsOpen = CursorUtil.getColumnIndexOrThrow(_cursor, "open");
      final int _cursorIndexOfIsActive = CursorUtil.getColumnIndexOrThrow(_cursor, "active");
      final int _cursorIndexOfScheduledStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "scheduled_start_time");
      final int _cursorIndexOfActualStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "actual_start_time");
      final int _cursorIndexOfActualEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "actual_end_time");
      final int _cursorIndexOfActiveLiveChatId = CursorUtil.getColumnIndexOrThrow(_cursor, "active_live_chat_id");
      final List<Video> _result = new ArrayList<Video>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Video _item;
        // Each row becomes a fresh Video, and all eighteen mapped fields are then assigned from
        // the cursor.
        _item = new Video();
        _item.key = _cursor.getString(_cursorIndexOfKey);
        _item.title = _cursor.getString(_cursorIndexOfTitle);
        _item.youtubeTitle = _cursor.getString(_cursorIndexOfYoutubeTitle);
        _item.section = _cursor.getString(_cursorIndexOfSection);
        _item.description = _cursor.getString(_cursorIndexOfDescription);
        final Long _tmp;
        if (_cursor.isNull(_cursorIndexOfPublishedAt)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfPublishedAt);
        }
        _item.publishedAt = Converters.fromTimestamp(_tmp);
        if (_cursor.isNull(_cursorIndexOfLikeCount)) {
          _item.likeCount = null;
        } else {
          _item.likeCount = _cursor.getInt(_cursorIndexOfLikeCount);
        }
        if (_cursor.isNull(_cursorIndexOfViewCount)) {
          _item.viewCount = null;
        } else {
          _item.viewCount = _cursor.getInt(_cursorIndexOfViewCount);
        }
        if (_cursor.isNull(_cursorIndexOfDuration)) {
          _item.duration = null;
        } else {
          _item.duration = _cursor.getInt(_cursorIndexOfDuration);
        }
        _item.thumbnail = _cursor.getString(_cursorIndexOfThumbnail);
        _item.rating = _cursor.getString(_cursorIndexOfRating);
        final Integer _tmp_1;
        if (_cursor.isNull(_cursorIndexOfIsLive)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfIsLive);
        }
        final Boolean _tmp_2;
        if (_tmp_1 == null) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _tmp_1 != 0;
        }
        _item.live = _tmp_2;
        final Integer _tmp_3;
        if (_cursor.isNull(_cursorIndexOfIsOpen)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getInt(_cursorIndexOfIsOpen);
        }
        final Boolean _tmp_4;
        if (_tmp_3 == null) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _tmp_3 != 0;
        }
        _item.open = _tmp_4;
        final Integer _tmp_5;
        if (_cursor.isNull(_cursorIndexOfIsActive)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getInt(_cursorIndexOfIsActive);
        }
        final Boolean _tmp_6;
        if (_tmp_5 == null) {
          _tmp_6 = null;
        } else {
          _tmp_6 = _tmp_5 != 0;
        }
        // For rows returned by this query, active is always read back as true, because the WHERE
        // clause admits only stored 1.
        _item.active = _tmp_6;
        final Long _tmp_7;
        if (_cursor.isNull(_cursorIndexOfScheduledStartTime)) {
          _tmp_7 = null;
        } else {
          _tmp_7 = _cursor.getLong(_cursorIndexOfScheduledStartTime);
        }
        _item.scheduledStartTime = Converters.fromTimestamp(_tmp_7);
        final Long _tmp_8;
        if (_cursor.isNull(_cursorIndexOfActualStartTime)) {
          _tmp_8 = null;
        } else {
          _tmp_8 = _cursor.getLong(_cursorIndexOfActualStartTime);
        }
        _item.actualStartTime = Converters.fromTimestamp(_tmp_8);
        final Long _tmp_9;
        if (_cursor.isNull(_cursorIndexOfActualEndTime)) {
          _tmp_9 = null;
        } else {
          _tmp_9 = _cursor.getLong(_cursorIndexOfActualEndTime);
        }
        _item.actualEndTime = Converters.fromTimestamp(_tmp_9);
        _item.activeLiveChatId = _cursor.getString(_cursorIndexOfActiveLiveChatId);
        _result.add(_item);
      }
      // Zero matching rows give an empty list, not null.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Looks up one video by id and returns null when no row matches. A null id binds NULL, and since
  // id = NULL is never true in SQL, that call also returns null. LIMIT 1 means that if several
  // rows shared an id, only the first row SQLite returns is mapped.
  @Override
  public Video getOneById(final String id) {
    final String _sql = "SELECT * FROM videos WHERE videos.id = ? LIMIT 1";
    // One bound argument, matching the single placeholder in the SQL.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfYoutubeTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "youtube_title");
      final int _cursorIndexOfSection = CursorUtil.getColumnIndexOrThrow(_cursor, "section");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfPublishedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "published_at");
      final int _cursorIndexOfLikeCount = CursorUtil.getColumnIndexOrThrow(_cursor, "likeCount");
      final int _cursorIndexOfViewCount = CursorUtil.getColumnIndexOrThrow(_cursor, "viewCount");
      final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
      final int _cursorIndexOfThumbnail = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnail");
      final int _cursorIndexOfRating = CursorUtil.getColumnIndexOrThrow(_cursor, "rating");
      final int _cursorIndexOfIsLive = CursorUtil.getColumnIndexOrThrow(_cursor, "live");
      final int _cursorIndexOfIsOpen = CursorUtil.getColumnIndexOrThrow(_cursor, "open");
      final int _cursorIndexOfIsActive = CursorUtil.getColumnIndexOrThrow(_cursor, "active");
      final int _cursorIndexOfScheduledStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "scheduled_start_time");
      final int _cursorIndexOfActualStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "actual_start_time");
      final int _cursorIndexOfActualEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "actual_end_time");
      final int _cursorIndexOfActiveLiveChatId = CursorUtil.getColumnIndexOrThrow(_cursor, "active_live_chat_id");
      final Video _result;
      // moveToFirst is false on an empty result; that takes the else branch and yields null rather
      // than an empty Video.
      if(_cursor.moveToFirst()) {
        _result = new Video();
        _result.key = _cursor.getString(_cursorIndexOfKey);
        _result.title = _cursor.getString(_cursorIndexOfTitle);
        _result.youtubeTitle = _cursor.getString(_cursorIndexOfYoutubeTitle);
        _result.section = _cursor.getString(_cursorIndexOfSection);
        _result.description = _cursor.getString(_cursorIndexOfDescription);
        final Long _tmp;
        if (_cursor.isNull(_cursorIndexOfPublishedAt)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfPublishedAt);
        }
        _result.publishedAt = Converters.fromTimestamp(_tmp);
        if (_cursor.isNull(_cursorIndexOfLikeCount)) {
          _result.likeCount = null;
        } else {
          _result.likeCount = _cursor.getInt(_cursorIndexOfLikeCount);
        }
        if (_cursor.isNull(_cursorIndexOfViewCount)) {
          _result.viewCount = null;
        } else {
          _result.viewCount = _cursor.getInt(_cursorIndexOfViewCount);
        }
        if (_cursor.isNull(_cursorIndexOfDuration)) {
          _result.duration = null;
        } else {
          _result.duration = _cursor.getInt(_cursorIndexOfDuration);
        }
        // The field mapping matches getAll and getAllActives field for field; a column change has
        // to be made in all three readers and in bind.
        _result.thumbnail = _cursor.getString(_cursorIndexOfThumbnail);
        _result.rating = _cursor.getString(_cursorIndexOfRating);
        final Integer _tmp_1;
        if (_cursor.isNull(_cursorIndexOfIsLive)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfIsLive);
        }
        final Boolean _tmp_2;
        if (_tmp_1 == null) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _tmp_1 != 0;
        }
        _result.live = _tmp_2;
        final Integer _tmp_3;
        if (_cursor.isNull(_cursorIndexOfIsOpen)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getInt(_cursorIndexOfIsOpen);
        }
        final Boolean _tmp_4;
        if (_tmp_3 == null) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _tmp_3 != 0;
        }
        _result.open = _tmp_4;
        final Integer _tmp_5;
        if (_cursor.isNull(_cursorIndexOfIsActive)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getInt(_cursorIndexOfIsActive);
        }
        final Boolean _tmp_6;
        if (_tmp_5 == null) {
          _tmp_6 = null;
        } else {
          _tmp_6 = _tmp_5 != 0;
        }
        _result.active = _tmp_6;
        final Long _tmp_7;
        if (_cursor.isNull(_cursorIndexOfScheduledStartTime)) {
          _tmp_7 = null;
        } else {
          _tmp_7 = _cursor.getLong(_cursorIndexOfScheduledStartTime);
        }
        _result.scheduledStartTime = Converters.fromTimestamp(_tmp_7);
        final Long _tmp_8;
        if (_cursor.isNull(_cursorIndexOfActualStartTime)) {
          _tmp_8 = null;
        } else {
          _tmp_8 = _cursor.getLong(_cursorIndexOfActualStartTime);
        }
        _result.actualStartTime = Converters.fromTimestamp(_tmp_8);
        final Long _tmp_9;
        if (_cursor.isNull(_cursorIndexOfActualEndTime)) {
          _tmp_9 = null;
        } else {
          _tmp_9 = _cursor.getLong(_cursorIndexOfActualEndTime);
        }
        _result.actualEndTime = Converters.fromTimestamp(_tmp_9);
        _result.activeLiveChatId = _cursor.getString(_cursorIndexOfActiveLiveChatId);
      } else {
        // Callers must handle this null, because no exception signals a missing row.
        _result = null;
      }
      return _result;
    } finally {
      // Runs on both the found and the not-found path, so the cursor is closed and the query
      // returned to the pool either way.
      _cursor.close();
      _statement.release();
    }
  }
}
