package com.bradevan.hoingu.data.dao;

import android.database.Cursor;

import com.bradevan.hoingu.data.model.LdbLike;

import java.util.ArrayList;
import java.util.List;

/**
 * Stores and reads LdbLike rows with four fields: uid, name, ava and score.
 */
public class LdbLikeDaoImpl implements LdbLikeDao {
  private final android.arch.b.b.e_2 __db;

  private final android.arch.b.b.b_2 __insertionAdapterOfLdbLike;

  public LdbLikeDaoImpl(android.arch.b.b.e_2 __db) {
    this.__db = __db;
    this.__insertionAdapterOfLdbLike = new android.arch.b.b.b_2<LdbLike>(__db) {
      @Override
      public String a() {
        // With OR REPLACE, a row that conflicts with an existing key replaces it instead of
        // failing. The placeholder order fixes indices 1 to 4 used below.
        return "INSERT OR REPLACE INTO `LdbLike`(`uid`,`name`,`ava`,`score`) VALUES (?,?,?,?)";
      }

      // Binds each column, or null when the value is missing
      @Override
      public void a(android.arch.b.a.f stmt, LdbLike value) {
        if (value.getUid() == null) {
          stmt.a(1);
        } else {
          stmt.a(1, value.getUid());
        }
        if (value.getName() == null) {
          stmt.a(2);
        } else {
          stmt.a(2, value.getName());
        }
        if (value.getAva() == null) {
          stmt.a(3);
        } else {
          stmt.a(3, value.getAva());
        }
        if (value.getScore() == null) {
          stmt.a(4);
        } else {
          stmt.a(4, value.getScore());
        }
      }
    };
  }

  @Override
  public void insertLdbLikes(List<LdbLike> l) {
    // Inserts all rows in a single transaction
    __db.f();
    // h() is reached only if the batch does not throw. g() runs either way.
    try {
      __insertionAdapterOfLdbLike.a(l);
      __db.h();
    } finally {
      __db.g();
    }
  }

  @Override
  public List<LdbLike> getLdbLikes() {
    // An empty table yields an empty list, never null.
    final String _sql = "SELECT * FROM LdbLike ORDER BY score DESC LIMIT 100";
    final android.arch.b.b.h _statement = android.arch.b.b.h.a(_sql, 0);
    final Cursor _cursor = __db.a(_statement);
    try {
      // Indices are looked up by name, so the column order of SELECT * does not matter. A missing
      // column throws IllegalArgumentException.
      final int _cursorIndexOfUid = _cursor.getColumnIndexOrThrow("uid");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfAva = _cursor.getColumnIndexOrThrow("ava");
      final int _cursorIndexOfScore = _cursor.getColumnIndexOrThrow("score");
      final List<LdbLike> _result = new ArrayList<LdbLike>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final LdbLike _item;
        final String _tmpUid;
        _tmpUid = _cursor.getString(_cursorIndexOfUid);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        final String _tmpAva;
        _tmpAva = _cursor.getString(_cursorIndexOfAva);
        final String _tmpScore;
        _tmpScore = _cursor.getString(_cursorIndexOfScore);
        _item = new LdbLike(_tmpUid,_tmpName,_tmpAva,_tmpScore);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor and statement are released even when reading throws.
      _cursor.close();
      _statement.b();
    }
  }
}
