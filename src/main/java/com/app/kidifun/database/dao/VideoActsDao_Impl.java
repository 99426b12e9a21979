/*
 * Maps VideoAct objects to and from rows of the acts table through one RoomDatabase handle. Writes
 * go through two adapters built once in the constructor: one binds all fourteen columns into an
 * INSERT OR REPLACE statement, and the other binds only id into a DELETE. Each write method wraps
 * its adapter call in a transaction. Each read builds a parameterised query, binds arguments in
 * placeholder order, resolves column indexes once, and then copies each cursor row into a new
 * VideoAct, using the shared Converters instance to turn the image, templates and equipments text
 * back into objects. Some reads join acts to videos to filter on the active flag or sort by
 * publication time, and three of them select only ten act columns.
 */
package com.app.kidifun.database.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.app.kidifun.database.Converters;
import com.app.kidifun.model.act.VideoAct;

import java.util.ArrayList;
import java.util.List;

/**
 * Covers the whole class: the adapter fields below are declared without type arguments, and this
 * silences the unchecked warnings that calling insert and handle on them raises.
 */
@SuppressWarnings("unchecked")
public final class VideoActsDao_Impl implements VideoActsDao {
  /**
   * Database every method runs against: writes open and close transactions on it, and reads hand
   * it to DBUtil.query together with their bound statement.
   */
  private final RoomDatabase __db;

  /**
   * Builds and binds the upsert statement used by insert and insertAll; declared raw, though the
   * instance assigned in the constructor is typed for VideoAct.
   */
  private final EntityInsertionAdapter __insertionAdapterOfVideoAct;

  /**
   * Binds a VideoAct's key into the delete-by-id statement; only delete uses it.
   */
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfVideoAct;

  /**
   * One converter instance serves both the insert binding and every read, turning the image,
   * templates and equipments fields into the text stored in their columns and back again.
   */
  private final Converters __converters = new Converters();

  /**
   * Both adapters take the same database handle and are created once here, so their statement text
   * stays fixed for the lifetime of this DAO.
   */
  public VideoActsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // The anonymous subclass supplies the SQL text and the per-entity binding; the adapter runs
    // the statement once for each act passed to insert.
    this.__insertionAdapterOfVideoAct = new EntityInsertionAdapter<VideoAct>(__db) {
      @Override
      public String createQuery() {
        // With OR REPLACE, an insert that breaks a uniqueness constraint (for instance a key on
        // id, if the table has one) deletes the clashing row and writes this one, so insert also
        // acts as an update. The column order here fixes the 1-based indexes used in bind below.
        return "INSERT OR REPLACE INTO `acts`(`id`,`name`,`description`,`image`,`difficulty`,`cost`,`duration`,`category`,`keywords`,`video_id`,`people_count`,`time_code`,`templates`,`equipments`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, VideoAct value) {
        // Each field is bound at the index of its column in the list above, from 1 for id through
        // 14 for equipments; a null field is bound as SQL NULL, so NULL rather than a string is
        // stored.
        if (value.key == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.key);
        }
        if (value.name == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.name);
        }
        if (value.description == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.description);
        }
        // The image object is first turned into text by the converter, and the null check then
        // tests that text, so an image the converter maps to null is also stored as NULL.
        final String _tmp;
        _tmp = __converters.fromImage(value.image);
        if (_tmp == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmp);
        }
        // Boxed integer fields are written with bindLong, widening the int value; a null Integer
        // is stored as NULL rather than 0.
        if (value.difficulty == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.difficulty);
        }
        if (value.cost == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.cost);
        }
        if (value.duration == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.duration);
        }
        if (value.category == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.category);
        }
        if (value.keywords == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.keywords);
        }
        if (value.videoKey == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.videoKey);
        }
        if (value.peopleCount == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, value.peopleCount);
        }
        if (value.timeCode == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindLong(12, value.timeCode);
        }
        // The templates and equipments lists are each flattened by the converter into one text
        // column and stored whole, so reading them back needs the matching toTemplateList and
        // toEquipmentList.
        final String _tmp_1;
        _tmp_1 = __converters.fromTemplateList(value.templates);
        if (_tmp_1 == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, _tmp_1);
        }
        final String _tmp_2;
        _tmp_2 = __converters.fromEquipmentList(value.equipments);
        if (_tmp_2 == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, _tmp_2);
        }
      }
    };
    // Deletion matches on id only, so any VideoAct carrying the right key removes the stored row,
    // whatever its other fields hold.
    this.__deletionAdapterOfVideoAct = new EntityDeletionOrUpdateAdapter<VideoAct>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `acts` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, VideoAct value) {
        // A null key binds NULL, and since id = NULL is never true in SQL, no row is deleted.
        if (value.key == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.key);
        }
      }
    };
  }

  @Override
  public void insertAll(final List<VideoAct> acts) {
    // The whole batch runs in one transaction. If any row throws, setTransactionSuccessful is
    // skipped, endTransaction in finally rolls back every row of the list, and the exception
    // propagates to the caller.
    __db.beginTransaction();
    try {
      __insertionAdapterOfVideoAct.insert(acts);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final VideoAct act) {
    // Same transaction pattern as insertAll, here for a single row; endTransaction must stay in
    // finally, otherwise a thrown insert would leave the transaction open.
    __db.beginTransaction();
    try {
      __insertionAdapterOfVideoAct.insert(act);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final VideoAct act) {
    __db.beginTransaction();
    try {
      // Runs the DELETE for this act; a key with no stored row simply deletes nothing.
      __deletionAdapterOfVideoAct.handle(act);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<VideoAct> getAll() {
    // Reads every act with all fourteen columns; the list keeps the order in which SQLite returns
    // rows, since there is no ORDER BY.
    final String _sql = "SELECT * FROM acts";
    // The statement is taken from Room's shared pool with zero arguments and must be released in
    // the finally block below so that it can be reused.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // DBUtil.query runs the statement against __db and returns a cursor that this method owns and
    // closes.
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      // Column positions are resolved by name once, before the loop; getColumnIndexOrThrow throws
      // if a name is missing from the result, so a schema without one of these columns fails here
      // before any row is read.
      final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
      final int _cursorIndexOfDifficulty = CursorUtil.getColumnIndexOrThrow(_cursor, "difficulty");
      final int _cursorIndexOfCost = CursorUtil.getColumnIndexOrThrow(_cursor, "cost");
      final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
      final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
      final int _cursorIndexOfKeywords = CursorUtil.getColumnIndexOrThrow(_cursor, "keywords");
      final int _cursorIndexOfVideoKey = CursorUtil.getColumnIndexOrThrow(_cursor, "video_id");
      final int _cursorIndexOfPeopleCount = CursorUtil.getColumnIndexOrThrow(_cursor, "people_count");
      final int _cursorIndexOfTimeCode = CursorUtil.getColumnIndexOrThrow(_cursor, "time_code");
      final int _cursorIndexOfTemplates = CursorUtil.getColumnIndexOrThrow(_cursor, "templates");
      final int _cursorIndexOfEquipments = CursorUtil.getColumnIndexOrThrow(_cursor, "equipments");
      // Presized to the row count so the list does not grow while it is filled.
      final List<VideoAct> _result = new ArrayList<VideoAct>(_cursor.getCount());
      // moveToNext starts before the first row, so the loop visits each row once; an empty table
      // gives an empty list, never null.
      while(_cursor.moveToNext()) {
        final VideoAct _item = new VideoAct();
        _item.key = _cursor.getString(_cursorIndexOfKey);
        _item.name = _cursor.getString(_cursorIndexOfName);
        _item.description = _cursor.getString(_cursorIndexOfDescription);
        final String _tmp;
        // The image text is read first and handed to the converter, which builds the field's
        // object; what a NULL column turns into is up to toImage.
        _tmp = _cursor.getString(_cursorIndexOfImage);
        _item.image = __converters.toImage(_tmp);
        // getInt cannot report NULL, so the column is tested first; this keeps a missing
        // difficulty null instead of turning it into a number.
        if (_cursor.isNull(_cursorIndexOfDifficulty)) {
          _item.difficulty = null;
        } else {
          _item.difficulty = _cursor.getInt(_cursorIndexOfDifficulty);
        }
        if (_cursor.isNull(_cursorIndexOfCost)) {
          _item.cost = null;
        } else {
          _item.cost = _cursor.getInt(_cursorIndexOfCost);
        }
        if (_cursor.isNull(_cursorIndexOfDuration)) {
          _item.duration = null;
        } else {
          _item.duration = _cursor.getInt(_cursorIndexOfDuration);
        }
        _item.category = _cursor.getString(_cursorIndexOfCategory);
        _item.keywords = _cursor.getString(_cursorIndexOfKeywords);
        _item.videoKey = _cursor.getString(_cursorIndexOfVideoKey);
        if (_cursor.isNull(_cursorIndexOfPeopleCount)) {
          _item.peopleCount = null;
        } else {
          _item.peopleCount = _cursor.getInt(_cursorIndexOfPeopleCount);
        }
        if (_cursor.isNull(_cursorIndexOfTimeCode)) {
          _item.timeCode = null;
        } else {
          _item.timeCode = _cursor.getInt(_cursorIndexOfTimeCode);
        }
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfTemplates);
        // Templates and equipments are rebuilt from their stored text by the converter, the
        // inverse of fromTemplateList and fromEquipmentList used when binding.
        _item.templates = __converters.toTemplateList(_tmp_1);
        final String _tmp_2;
        _tmp_2 = _cursor.getString(_cursorIndexOfEquipments);
        _item.equipments = __converters.toEquipmentList(_tmp_2);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the statement run even when a column lookup or a
      // converter throws, so neither the cursor nor the pooled statement is left held.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<VideoAct> getAllActives() {
    // The inner join keeps only acts whose video_id matches a videos row with active = 1; acts
    // that point to no video are dropped, and SELECT * returns the columns of both tables.
    final String _sql = "SELECT * FROM acts as a INNER JOIN videos as v ON a.video_id = v.id WHERE v.active = 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      // Indexes are resolved by name on the joined result, where the videos table can also
      // contribute columns with the same names as those of acts.
      final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
      final int _cursorIndexOfDifficulty = CursorUtil.getColumnIndexOrThrow(_cursor, "difficulty");
      final int _cursorIndexOfCost = CursorUtil.getColumnIndexOrThrow(_cursor, "cost");
      final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
      final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
      final int _cursorIndexOfKeywords = CursorUtil.getColumnIndexOrThrow(_cursor, "keywords");
      final int _cursorIndexOfVideoKey = CursorUtil.getColumnIndexOrThrow(_cursor, "video_id");
      final int _cursorIndexOfPeopleCount = CursorUtil.getColumnIndexOrThrow(_cursor, "people_count");
      final int _cursorIndexOfTimeCode = CursorUtil.getColumnIndexOrThrow(_cursor, "time_code");
      final int _cursorIndexOfTemplates = CursorUtil.getColumnIndexOrThrow(_cursor, "templates");
      final int _cursorIndexOfEquipments = CursorUtil.getColumnIndexOrThrow(_cursor, "equipments");
      final int _cursorIndexOfKey_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfDescription_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfDuration_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
      // The per-row copy follows the same full mapping as getAll.
      final List<VideoAct> _result = new ArrayList<VideoAct>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final VideoAct _item = new VideoAct();
        _item.key = _cursor.getString(_cursorIndexOfKey);
        _item.name = _cursor.getString(_cursorIndexOfName);
        _item.description = _cursor.getString(_cursorIndexOfDescription);
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfImage);
        _item.image = __converters.toImage(_tmp);
        if (_cursor.isNull(_cursorIndexOfDifficulty)) {
          _item.difficulty = null;
        } else {
          _item.difficulty = _cursor.getInt(_cursorIndexOfDifficulty);
        }
        if (_cursor.isNull(_cursorIndexOfCost)) {
          _item.cost = null;
        } else {
          _item.cost = _cursor.getInt(_cursorIndexOfCost);
        }
        if (_cursor.isNull(_cursorIndexOfDuration)) {
          _item.duration = null;
        } else {
          _item.duration = _cursor.getInt(_cursorIndexOfDuration);
        }
        _item.category = _cursor.getString(_cursorIndexOfCategory);
        _item.keywords = _cursor.getString(_cursorIndexOfKeywords);
        _item.videoKey = _cursor.getString(_cursorIndexOfVideoKey);
        if (_cursor.isNull(_cursorIndexOfPeopleCount)) {
          _item.peopleCount = null;
        } else {
          _item.peopleCount = _cursor.getInt(_cursorIndexOfPeopleCount);
        }
        if (_cursor.isNull(_cursorIndexOfTimeCode)) {
          _item.timeCode = null;
        } else {
          _item.timeCode = _cursor.getInt(_cursorIndexOfTimeCode);
        }
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfTemplates);
        _item.templates = __converters.toTemplateList(_tmp_1);
        final String _tmp_2;
        _tmp_2 = _cursor.getString(_cursorIndexOfEquipments);
        _item.equipments = __converters.toEquipmentList(_tmp_2);
        final String _tmpKey_1;
        _tmpKey_1 = _cursor.getString(_cursorIndexOfKey_1);
        _item.key = _tmpKey_1;
        final String _tmpDescription_1;
        _tmpDescription_1 = _cursor.getString(_cursorIndexOfDescription_1);
        _item.description = _tmpDescription_1;
        if (_cursor.isNull(_cursorIndexOfDuration_1)) {
          _item.duration = null;
        } else {
          _item.duration = _cursor.getInt(_cursorIndexOfDuration_1);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<VideoAct> getAllByCategories(final String[] categories) {
    // The query text depends on the array size, so it is built on each call: one placeholder per
    // category goes inside IN, e.g. three categories give "IN (?,?,?)".
    StringBuilder _sb = StringUtil.newStringBuilder();
    // Only ten act columns are selected. Description, people_count, templates and equipments are
    // not read, so those fields of each returned VideoAct keep whatever the no-argument
    // constructor gives them.
    _sb.append("SELECT a.id, a.name, a.difficulty, a.cost, a.duration, a.category, a.keywords, a.image, a.video_id, a.time_code FROM acts as a INNER JOIN videos as v ON a.video_id = v.id WHERE a.category IN (");
    final int _inputSize = categories.length;
    StringUtil.appendPlaceholders(_sb, _inputSize);
    // Rows come from the most recently published video first; acts of the same video then run from
    // the highest time_code down.
    _sb.append(") ORDER BY v.published_at desc, a.time_code desc");
    final String _sql = _sb.toString();
    // The argument count given to acquire equals the number of placeholders appended above.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _inputSize + 0);
    // Arguments are bound from index 1 in array order; a null entry binds NULL, which the IN test
    // never matches.
    int _argIndex = 1;
    for (String _item : categories) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    // All arguments must be bound before this point, because the cursor is produced here from the
    // bound statement.
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      // Only the ten selected columns are looked up; asking for description here would throw,
      // because it is not in the result.
      final int _cursorIndexOfDifficulty = CursorUtil.getColumnIndexOrThrow(_cursor, "difficulty");
      final int _cursorIndexOfCost = CursorUtil.getColumnIndexOrThrow(_cursor, "cost");
      final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
      final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
      final int _cursorIndexOfKeywords = CursorUtil.getColumnIndexOrThrow(_cursor, "keywords");
      final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
      final int _cursorIndexOfVideoKey = CursorUtil.getColumnIndexOrThrow(_cursor, "video_id");
      final int _cursorIndexOfTimeCode = CursorUtil.getColumnIndexOrThrow(_cursor, "time_code");
      // The row copy mirrors getAll without the four unselected fields; image is still rebuilt
      // through the converter.
      final List<VideoAct> _result = new ArrayList<VideoAct>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final VideoAct _item_1 = new VideoAct();
        _item_1.key = _cursor.getString(_cursorIndexOfKey);
        _item_1.name = _cursor.getString(_cursorIndexOfName);
        if (_cursor.isNull(_cursorIndexOfDifficulty)) {
          _item_1.difficulty = null;
        } else {
          _item_1.difficulty = _cursor.getInt(_cursorIndexOfDifficulty);
        }
        if (_cursor.isNull(_cursorIndexOfCost)) {
          _item_1.cost = null;
        } else {
          _item_1.cost = _cursor.getInt(_cursorIndexOfCost);
        }
        if (_cursor.isNull(_cursorIndexOfDuration)) {
          _item_1.duration = null;
        } else {
          _item_1.duration = _cursor.getInt(_cursorIndexOfDuration);
        }
        _item_1.category = _cursor.getString(_cursorIndexOfCategory);
        _item_1.keywords = _cursor.getString(_cursorIndexOfKeywords);
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfImage);
        _item_1.image = __converters.toImage(_tmp);
        _item_1.videoKey = _cursor.getString(_cursorIndexOfVideoKey);
        if (_cursor.isNull(_cursorIndexOfTimeCode)) {
          _item_1.timeCode = null;
        } else {
          _item_1.timeCode = _cursor.getInt(_cursorIndexOfTimeCode);
        }
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<VideoAct> getAllActivesByCategories(final String[] categories) {
    StringBuilder _sb = StringUtil.newStringBuilder();
    _sb.append("SELECT a.id, a.name, a.difficulty, a.cost, a.duration, a.category, a.keywords, a.image, a.video_id, a.time_code FROM acts as a INNER JOIN videos as v ON a.video_id = v.id WHERE a.category IN (");
    final int _inputSize = categories.length;
    StringUtil.appendPlaceholders(_sb, _inputSize);
    // The active filter is appended after the IN list closes, so the placeholder count and binding
    // order match getAllByCategories.
    _sb.append(") AND v.active = 1 ORDER BY v.published_at desc, a.time_code desc");
    final String _sql = _sb.toString();
    // Two categories, for example, give "IN (?,?) AND v.active = 1" and an argument count of 2.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _inputSize + 0);
    int _argIndex = 1;
    for (String _item : categories) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfDifficulty = CursorUtil.getColumnIndexOrThrow(_cursor, "difficulty");
      final int _cursorIndexOfCost = CursorUtil.getColumnIndexOrThrow(_cursor, "cost");
      final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
      final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
      final int _cursorIndexOfKeywords = CursorUtil.getColumnIndexOrThrow(_cursor, "keywords");
      final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
      final int _cursorIndexOfVideoKey = CursorUtil.getColumnIndexOrThrow(_cursor, "video_id");
      final int _cursorIndexOfTimeCode = CursorUtil.getColumnIndexOrThrow(_cursor, "time_code");
      final List<VideoAct> _result = new ArrayList<VideoAct>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final VideoAct _item_1 = new VideoAct();
        _item_1.key = _cursor.getString(_cursorIndexOfKey);
        _item_1.name = _cursor.getString(_cursorIndexOfName);
        if (_cursor.isNull(_cursorIndexOfDifficulty)) {
          _item_1.difficulty = null;
        } else {
          _item_1.difficulty = _cursor.getInt(_cursorIndexOfDifficulty);
        }
        if (_cursor.isNull(_cursorIndexOfCost)) {
          _item_1.cost = null;
        } else {
          _item_1.cost = _cursor.getInt(_cursorIndexOfCost);
        }
        if (_cursor.isNull(_cursorIndexOfDuration)) {
          _item_1.duration = null;
        } else {
          _item_1.duration = _cursor.getInt(_cursorIndexOfDuration);
        }
        _item_1.category = _cursor.getString(_cursorIndexOfCategory);
        _item_1.keywords = _cursor.getString(_cursorIndexOfKeywords);
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfImage);
        _item_1.image = __converters.toImage(_tmp);
        _item_1.videoKey = _cursor.getString(_cursorIndexOfVideoKey);
        if (_cursor.isNull(_cursorIndexOfTimeCode)) {
          _item_1.timeCode = null;
        } else {
          _item_1.timeCode = _cursor.getInt(_cursorIndexOfTimeCode);
        }
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<VideoAct> getAllByIdsAndCategories(final String[] ids, final String[] categories) {
    StringBuilder _sb = StringUtil.newStringBuilder();
    // Two IN lists share one statement: ids take placeholders 1 to n and categories take n+1 to
    // n+m.
    _sb.append("SELECT a.id, a.name, a.difficulty, a.cost, a.duration, a.category, a.keywords, a.image, a.video_id, a.time_code FROM acts as a WHERE a.id IN (");
    final int _inputSize = ids.length;
    StringUtil.appendPlaceholders(_sb, _inputSize);
    _sb.append(") AND a.category IN (");
    final int _inputSize_1 = categories.length;
    StringUtil.appendPlaceholders(_sb, _inputSize_1);
    _sb.append(")");
    final String _sql = _sb.toString();
    // The total argument count is the sum of both sizes; 2 ids and 3 categories give 5.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0 + _inputSize + _inputSize_1);
    int _argIndex = 1;
    for (String _item : ids) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    // Categories start right after the last id, e.g. with 2 ids the first category is bound at
    // index 3.
    _argIndex = 1 + _inputSize;
    for (String _item_1 : categories) {
      if (_item_1 == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item_1);
      }
      _argIndex ++;
    }
    // A row is returned only if its id is in the first list and its category is in the second.
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfDifficulty = CursorUtil.getColumnIndexOrThrow(_cursor, "difficulty");
      final int _cursorIndexOfCost = CursorUtil.getColumnIndexOrThrow(_cursor, "cost");
      final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
      final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
      final int _cursorIndexOfKeywords = CursorUtil.getColumnIndexOrThrow(_cursor, "keywords");
      final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
      final int _cursorIndexOfVideoKey = CursorUtil.getColumnIndexOrThrow(_cursor, "video_id");
      final int _cursorIndexOfTimeCode = CursorUtil.getColumnIndexOrThrow(_cursor, "time_code");
      // Copies the same ten fields as the category queries; description, peopleCount, templates
      // and equipments stay as constructed.
      final List<VideoAct> _result = new ArrayList<VideoAct>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final VideoAct _item_2 = new VideoAct();
        _item_2.key = _cursor.getString(_cursorIndexOfKey);
        _item_2.name = _cursor.getString(_cursorIndexOfName);
        if (_cursor.isNull(_cursorIndexOfDifficulty)) {
          _item_2.difficulty = null;
        } else {
          _item_2.difficulty = _cursor.getInt(_cursorIndexOfDifficulty);
        }
        if (_cursor.isNull(_cursorIndexOfCost)) {
          _item_2.cost = null;
        } else {
          _item_2.cost = _cursor.getInt(_cursorIndexOfCost);
        }
        if (_cursor.isNull(_cursorIndexOfDuration)) {
          _item_2.duration = null;
        } else {
          _item_2.duration = _cursor.getInt(_cursorIndexOfDuration);
        }
        _item_2.category = _cursor.getString(_cursorIndexOfCategory);
        _item_2.keywords = _cursor.getString(_cursorIndexOfKeywords);
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfImage);
        _item_2.image = __converters.toImage(_tmp);
        _item_2.videoKey = _cursor.getString(_cursorIndexOfVideoKey);
        if (_cursor.isNull(_cursorIndexOfTimeCode)) {
          _item_2.timeCode = null;
        } else {
          _item_2.timeCode = _cursor.getInt(_cursorIndexOfTimeCode);
        }
        _result.add(_item_2);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<VideoAct> getAllByVideoId(final String videoId) {
    // Returns all fourteen columns of one video's acts in ascending time_code order; SQLite sorts
    // rows with a NULL time_code first.
    final String _sql = "SELECT * FROM acts WHERE video_id = (?) ORDER BY time_code";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null videoId binds NULL, and video_id = NULL matches no row, so the result is an empty
    // list rather than an error.
    if (videoId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, videoId);
    }
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
      final int _cursorIndexOfDifficulty = CursorUtil.getColumnIndexOrThrow(_cursor, "difficulty");
      final int _cursorIndexOfCost = CursorUtil.getColumnIndexOrThrow(_cursor, "cost");
      final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
      final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
      final int _cursorIndexOfKeywords = CursorUtil.getColumnIndexOrThrow(_cursor, "keywords");
      final int _cursorIndexOfVideoKey = CursorUtil.getColumnIndexOrThrow(_cursor, "video_id");
      final int _cursorIndexOfPeopleCount = CursorUtil.getColumnIndexOrThrow(_cursor, "people_count");
      final int _cursorIndexOfTimeCode = CursorUtil.getColumnIndexOrThrow(_cursor, "time_code");
      final int _cursorIndexOfTemplates = CursorUtil.getColumnIndexOrThrow(_cursor, "templates");
      final int _cursorIndexOfEquipments = CursorUtil.getColumnIndexOrThrow(_cursor, "equipments");
      // Each row is copied with the same full mapping as getAll, templates and equipments
      // included.
      final List<VideoAct> _result = new ArrayList<VideoAct>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final VideoAct _item = new VideoAct();
        _item.key = _cursor.getString(_cursorIndexOfKey);
        _item.name = _cursor.getString(_cursorIndexOfName);
        _item.description = _cursor.getString(_cursorIndexOfDescription);
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfImage);
        _item.image = __converters.toImage(_tmp);
        if (_cursor.isNull(_cursorIndexOfDifficulty)) {
          _item.difficulty = null;
        } else {
          _item.difficulty = _cursor.getInt(_cursorIndexOfDifficulty);
        }
        if (_cursor.isNull(_cursorIndexOfCost)) {
          _item.cost = null;
        } else {
          _item.cost = _cursor.getInt(_cursorIndexOfCost);
        }
        if (_cursor.isNull(_cursorIndexOfDuration)) {
          _item.duration = null;
        } else {
          _item.duration = _cursor.getInt(_cursorIndexOfDuration);
        }
        _item.category = _cursor.getString(_cursorIndexOfCategory);
        _item.keywords = _cursor.getString(_cursorIndexOfKeywords);
        _item.videoKey = _cursor.getString(_cursorIndexOfVideoKey);
        if (_cursor.isNull(_cursorIndexOfPeopleCount)) {
          _item.peopleCount = null;
        } else {
          _item.peopleCount = _cursor.getInt(_cursorIndexOfPeopleCount);
        }
        if (_cursor.isNull(_cursorIndexOfTimeCode)) {
          _item.timeCode = null;
        } else {
          _item.timeCode = _cursor.getInt(_cursorIndexOfTimeCode);
        }
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfTemplates);
        _item.templates = __converters.toTemplateList(_tmp_1);
        final String _tmp_2;
        _tmp_2 = _cursor.getString(_cursorIndexOfEquipments);
        _item.equipments = __converters.toEquipmentList(_tmp_2);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public VideoAct getOneById(final String id) {
    // LIMIT 1 stops at the first match; if several rows share the id, only the first one SQLite
    // yields is returned.
    final String _sql = "SELECT * FROM acts WHERE id = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null id binds NULL, which matches no row, so the method then returns null.
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
      final int _cursorIndexOfDifficulty = CursorUtil.getColumnIndexOrThrow(_cursor, "difficulty");
      final int _cursorIndexOfCost = CursorUtil.getColumnIndexOrThrow(_cursor, "cost");
      final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
      final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
      final int _cursorIndexOfKeywords = CursorUtil.getColumnIndexOrThrow(_cursor, "keywords");
      final int _cursorIndexOfVideoKey = CursorUtil.getColumnIndexOrThrow(_cursor, "video_id");
      final int _cursorIndexOfPeopleCount = CursorUtil.getColumnIndexOrThrow(_cursor, "people_count");
      final int _cursorIndexOfTimeCode = CursorUtil.getColumnIndexOrThrow(_cursor, "time_code");
      final int _cursorIndexOfTemplates = CursorUtil.getColumnIndexOrThrow(_cursor, "templates");
      final int _cursorIndexOfEquipments = CursorUtil.getColumnIndexOrThrow(_cursor, "equipments");
      final VideoAct _result;
      // moveToFirst is false on an empty result; this is how an unknown id yields null instead of
      // an exception, so callers must check for null.
      if(_cursor.moveToFirst()) {
        _result = new VideoAct();
        _result.key = _cursor.getString(_cursorIndexOfKey);
        _result.name = _cursor.getString(_cursorIndexOfName);
        _result.description = _cursor.getString(_cursorIndexOfDescription);
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfImage);
        _result.image = __converters.toImage(_tmp);
        if (_cursor.isNull(_cursorIndexOfDifficulty)) {
          _result.difficulty = null;
        } else {
          _result.difficulty = _cursor.getInt(_cursorIndexOfDifficulty);
        }
        if (_cursor.isNull(_cursorIndexOfCost)) {
          _result.cost = null;
        } else {
          _result.cost = _cursor.getInt(_cursorIndexOfCost);
        }
        if (_cursor.isNull(_cursorIndexOfDuration)) {
          _result.duration = null;
        } else {
          _result.duration = _cursor.getInt(_cursorIndexOfDuration);
        }
        _result.category = _cursor.getString(_cursorIndexOfCategory);
        _result.keywords = _cursor.getString(_cursorIndexOfKeywords);
        _result.videoKey = _cursor.getString(_cursorIndexOfVideoKey);
        if (_cursor.isNull(_cursorIndexOfPeopleCount)) {
          _result.peopleCount = null;
        } else {
          _result.peopleCount = _cursor.getInt(_cursorIndexOfPeopleCount);
        }
        if (_cursor.isNull(_cursorIndexOfTimeCode)) {
          _result.timeCode = null;
        } else {
          _result.timeCode = _cursor.getInt(_cursorIndexOfTimeCode);
        }
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfTemplates);
        // As in the other full-row reads, templates and equipments are decoded through the
        // converter.
        _result.templates = __converters.toTemplateList(_tmp_1);
        final String _tmp_2;
        _tmp_2 = _cursor.getString(_cursorIndexOfEquipments);
        _result.equipments = __converters.toEquipmentList(_tmp_2);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Cleanup runs on both the found and the not-found paths.
      _cursor.close();
      _statement.release();
    }
  }
}
