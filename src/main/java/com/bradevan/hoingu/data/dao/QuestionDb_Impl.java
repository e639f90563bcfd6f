/*
 * Implements the Room database that holds the single Question table. createOpenHelper wires a
 * version 1 delegate that creates, drops and checks the table and records its schema hash in
 * room_master_table. On open, the delegate hands the connection to the invalidation tracker and to
 * any registered callbacks. createInvalidationTracker watches only Question, clearAllTables
 * empties it, and getQuestionDao lazily builds one QuestionDaoImpl per database instance that all
 * threads share.
 */
package com.bradevan.hoingu.data.dao;

import java.util.HashMap;
import java.util.HashSet;

public class QuestionDb_Impl extends QuestionDb {
  /**
   * volatile, so a thread that sees a non-null value also sees the fully built DAO; the unlocked
   * check in getQuestionDao relies on this.
   */
  private volatile QuestionDao _questionDao;

  @Override
  protected android.arch.persistence.db.SupportSQLiteOpenHelper createOpenHelper(android.arch.persistence.room.DatabaseConfiguration configuration) {
    // Delegate(1) sets schema version 1. RoomOpenHelper compares the identity hash stored in
    // room_master_table against the hashes passed after the delegate.
    final android.arch.persistence.room.RoomOpenHelper _openCallback = new android.arch.persistence.room.RoomOpenHelper(configuration, new android.arch.persistence.room.RoomOpenHelper.Delegate(1) {
      // Drops all tables
      @Override
      public void dropAllTables(android.arch.persistence.db.SupportSQLiteDatabase _db) {
        // Removes the table with all its rows; IF EXISTS keeps this from failing when the table is
        // absent.
        _db.execSQL("DROP TABLE IF EXISTS `Question`");
      }

      // Creates all tables and stores the schema identity hash
      @Override
      public void createAllTables(android.arch.persistence.db.SupportSQLiteDatabase _db) {
        // IF NOT EXISTS makes a repeated run harmless. Column types, nullability and the primary
        // key here must match what validateMigration() below expects.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Question` (`questionId` TEXT NOT NULL, `id` INTEGER NOT NULL, `cauhoi` TEXT, `a` TEXT, `b` TEXT, `c` TEXT, `d` TEXT, `dapan` TEXT, `emoSau` INTEGER, `emoTrc` INTEGER, `giaiThich` TEXT, `nick` TEXT, `userId` TEXT, `sensitive` INTEGER NOT NULL, `hoiKhon` INTEGER NOT NULL, `report` INTEGER NOT NULL, `passed` INTEGER NOT NULL, PRIMARY KEY(`questionId`))");
        // INSERT OR REPLACE on the fixed id 42 keeps a single hash row, overwriting any earlier
        // one instead of adding another.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"2f3a7e686594073203d2e963ad0da4bd\")");
      }

      // Database opened: keep it, start invalidation tracking, notify callbacks
      @Override
      public void onOpen(android.arch.persistence.db.SupportSQLiteDatabase _db) {
        QuestionDb_Impl.this.mDatabase = _db;
        QuestionDb_Impl.this.internalInitInvalidationTracker(_db);
        // mCallbacks may be null, which this check handles; listeners run in list order after
        // invalidation tracking has started.
        if (QuestionDb_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = QuestionDb_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            QuestionDb_Impl.this.mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Database created: notify callbacks
      @Override
      protected void onCreate(android.arch.persistence.db.SupportSQLiteDatabase _db) {
        // Uses the same null guard and list order as onOpen.
        if (QuestionDb_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = QuestionDb_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            QuestionDb_Impl.this.mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      // Verifies the existing table matches the expected schema
      @Override
      protected void validateMigration(android.arch.persistence.db.SupportSQLiteDatabase _db) {
        // Each Column gives the name, the declared type, whether NOT NULL is required, and its
        // position in the primary key (0 for none). The 17 entries match the CREATE statement: six
        // columns are required, and questionId alone forms the key at position 1.
        final HashMap<String, android.arch.persistence.room.util.TableInfo.Column> _columnsQuestion = new HashMap<String, android.arch.persistence.room.util.TableInfo.Column>(17);
        _columnsQuestion.put("questionId", new android.arch.persistence.room.util.TableInfo.Column("questionId", "TEXT", true, 1));
        _columnsQuestion.put("id", new android.arch.persistence.room.util.TableInfo.Column("id", "INTEGER", true, 0));
        _columnsQuestion.put("cauhoi", new android.arch.persistence.room.util.TableInfo.Column("cauhoi", "TEXT", false, 0));
        _columnsQuestion.put("a", new android.arch.persistence.room.util.TableInfo.Column("a", "TEXT", false, 0));
        _columnsQuestion.put("b", new android.arch.persistence.room.util.TableInfo.Column("b", "TEXT", false, 0));
        _columnsQuestion.put("c", new android.arch.persistence.room.util.TableInfo.Column("c", "TEXT", false, 0));
        _columnsQuestion.put("d", new android.arch.persistence.room.util.TableInfo.Column("d", "TEXT", false, 0));
        _columnsQuestion.put("dapan", new android.arch.persistence.room.util.TableInfo.Column("dapan", "TEXT", false, 0));
        _columnsQuestion.put("emoSau", new android.arch.persistence.room.util.TableInfo.Column("emoSau", "INTEGER", false, 0));
        _columnsQuestion.put("emoTrc", new android.arch.persistence.room.util.TableInfo.Column("emoTrc", "INTEGER", false, 0));
        _columnsQuestion.put("giaiThich", new android.arch.persistence.room.util.TableInfo.Column("giaiThich", "TEXT", false, 0));
        _columnsQuestion.put("nick", new android.arch.persistence.room.util.TableInfo.Column("nick", "TEXT", false, 0));
        _columnsQuestion.put("userId", new android.arch.persistence.room.util.TableInfo.Column("userId", "TEXT", false, 0));
        _columnsQuestion.put("sensitive", new android.arch.persistence.room.util.TableInfo.Column("sensitive", "INTEGER", true, 0));
        _columnsQuestion.put("hoiKhon", new android.arch.persistence.room.util.TableInfo.Column("hoiKhon", "INTEGER", true, 0));
        _columnsQuestion.put("report", new android.arch.persistence.room.util.TableInfo.Column("report", "INTEGER", true, 0));
        _columnsQuestion.put("passed", new android.arch.persistence.room.util.TableInfo.Column("passed", "INTEGER", true, 0));
        // Both sets are empty, so the table must have no foreign keys or indices; adding one on
        // disk without updating these sets fails the check.
        final HashSet<android.arch.persistence.room.util.TableInfo.ForeignKey> _foreignKeysQuestion = new HashSet<android.arch.persistence.room.util.TableInfo.ForeignKey>(0);
        final HashSet<android.arch.persistence.room.util.TableInfo.Index> _indicesQuestion = new HashSet<android.arch.persistence.room.util.TableInfo.Index>(0);
        final android.arch.persistence.room.util.TableInfo _infoQuestion = new android.arch.persistence.room.util.TableInfo("Question", _columnsQuestion, _foreignKeysQuestion, _indicesQuestion);
        // Reads the actual schema of Question from the open database for comparison.
        final android.arch.persistence.room.util.TableInfo _existingQuestion = android.arch.persistence.room.util.TableInfo.read(_db, "Question");
        // Any difference in columns, types, nullability, key positions, foreign keys or indices
        // throws, and the message lists the expected and found schemas to show the mismatch.
        if (! _infoQuestion.equals(_existingQuestion)) {
          throw new IllegalStateException("Migration didn't properly handle Question(com.bradevan.hoingu.data.model.Question).\n"
                  + " Expected:\n" + _infoQuestion + "\n"
                  + " Found:\n" + _existingQuestion);
        }
      }
    }, "2f3a7e686594073203d2e963ad0da4bd", "b2217f8a8d0c8ba208b9a8b8e1bab7d8");
    // Hands the delegate to the platform helper through the configured factory, under the
    // configured database name.
    final android.arch.persistence.db.SupportSQLiteOpenHelper.Configuration _sqliteConfig = android.arch.persistence.db.SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(_openCallback).build();
    final android.arch.persistence.db.SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected android.arch.persistence.room.InvalidationTracker createInvalidationTracker() {
    // Only the Question table is tracked for changes.
    return new android.arch.persistence.room.InvalidationTracker(this, "Question");
  }

  @Override
  public void clearAllTables() {
    // Deletes rows but keeps the table and room_master_table, so the schema and its hash survive.
    getOpenHelper().getWritableDatabase().execSQL("DELETE FROM `Question`");
  }

  @Override
  public QuestionDao getQuestionDao() {
    // Fast path without locking once the DAO exists. The second null check under the lock stops
    // two threads that both saw null from building two instances.
    if (_questionDao != null) {
      return _questionDao;
    } else {
      synchronized(this) {
        if(_questionDao == null) {
          _questionDao = new QuestionDaoImpl(this);
        }
        return _questionDao;
      }
    }
  }
}
