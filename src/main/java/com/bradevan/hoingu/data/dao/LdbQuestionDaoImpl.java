/*
 * Stores LdbQuestion entries in a Room table and reads them back ranked by score, with uid, name,
 * ava and score all held as strings. insertLdbQuestions pushes a whole list through one prepared
 * insertion adapter inside a transaction. getLdbQuestions turns each row of a capped, sorted query
 * into a new LdbQuestion.
 */
package com.bradevan.hoingu.data.dao;

import android.database.Cursor;

import com.bradevan.hoingu.data.model.LdbQuestion;

import java.util.ArrayList;
import java.util.List;

public class LdbQuestionDaoImpl implements LdbQuestionDao {
  private final android.arch.persistence.room.RoomDatabase __db;

  /**
   * Shared by all calls to insertLdbQuestions; it is created once, so the statement text and
   * binding logic are not rebuilt for each batch.
   */
  private final android.arch.persistence.room.EntityInsertionAdapter __insertionAdapterOfLdbQuestion;

  public LdbQuestionDaoImpl(android.arch.persistence.room.RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfLdbQuestion = new android.arch.persistence.room.EntityInsertionAdapter<LdbQuestion>(__db) {
      @Override
      public String createQuery() {
        // With OR REPLACE, a key conflict overwrites the existing row instead of aborting the
        // batch.
        return "INSERT OR REPLACE INTO `LdbQuestion`(`uid`,`name`,`ava`,`score`) VALUES (?,?,?,?)";
      }

      // Binds each column, or null when the value is missing
      @Override
      public void bind(android.arch.persistence.db.SupportSQLiteStatement stmt, LdbQuestion value) {
        if (value.getUid() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getUid());
        }
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        if (value.getAva() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getAva());
        }
        if (value.getScore() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getScore());
        }
      }
    };
  }

  @Override
  public void insertLdbQuestions(List<LdbQuestion> s) {
    // Inserts all rows in a single transaction
    __db.beginTransaction();
    // setTransactionSuccessful() is reached only if the batch does not throw. endTransaction() runs either way.
    try {
      // A throw here rolls back the rows of this call already inserted, so a batch is stored whole
      // or not at all.
      __insertionAdapterOfLdbQuestion.insert(s);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<LdbQuestion> getLdbQuestions() {
    // CAST turns the text score into a number for sorting, so "70" ranks below "500" although it
    // is larger as text. Non-numeric text counts as 0, NULLs sort last in DESC order, and only the
    // first 100 rows are returned.
    final String _sql = "SELECT * FROM LdbQuestion ORDER BY CAST(score AS INTEGER) DESC LIMIT 100";
    final android.arch.persistence.room.RoomSQLiteQuery _statement = android.arch.persistence.room.RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column indexes are looked up once, before the loop; a missing column throws
      // IllegalArgumentException.
      final int _cursorIndexOfUid = _cursor.getColumnIndexOrThrow("uid");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfAva = _cursor.getColumnIndexOrThrow("ava");
      final int _cursorIndexOfScore = _cursor.getColumnIndexOrThrow("score");
      final List<LdbQuestion> _result = new ArrayList<LdbQuestion>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final LdbQuestion _item;
        final String _tmpUid;
        _tmpUid = _cursor.getString(_cursorIndexOfUid);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        final String _tmpAva;
        _tmpAva = _cursor.getString(_cursorIndexOfAva);
        final String _tmpScore;
        _tmpScore = _cursor.getString(_cursorIndexOfScore);
        _item = new LdbQuestion(_tmpUid,_tmpName,_tmpAva,_tmpScore);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
