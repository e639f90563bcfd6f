package com.bradevan.hoingu.data.dao;

import java.util.HashMap;
import java.util.HashSet;

/**
 * Sets up and checks the single Question table and hands out one shared QuestionDao.
 */
public class QuestionDb_Impl extends QuestionDb {
  private volatile QuestionDao _questionDao;

  @Override
  protected android.arch.b.a.c_2 b(android.arch.b.b.a_2 configuration) {
    final android.arch.b.b.g _openCallback = new android.arch.b.b.g(configuration, new android.arch.b.b.g.a_2(1) {
      // Drops all tables
      @Override
      public void a(android.arch.b.a.b_2 _db) {
        // IF EXISTS keeps this from failing when the table was never created.
        _db.c("DROP TABLE IF EXISTS `Question`");
      }

      // Creates all tables and stores the schema identity hash
      @Override
      public void b(android.arch.b.a.b_2 _db) {
        // IF NOT EXISTS makes a repeated run harmless. Column types, nullability and the primary
        // key here must match what e() below expects.
        _db.c("CREATE TABLE IF NOT EXISTS `Question` (`questionId` TEXT NOT NULL, `id` INTEGER NOT NULL, `cauhoi` TEXT, `a` TEXT, `b` TEXT, `c` TEXT, `d` TEXT, `dapan` TEXT, `emoSau` INTEGER, `emoTrc` INTEGER, `giaiThich` TEXT, `nick` TEXT, `userId` TEXT, `sensitive` INTEGER NOT NULL, `hoiKhon` INTEGER NOT NULL, `report` INTEGER NOT NULL, `passed` INTEGER NOT NULL, PRIMARY KEY(`questionId`))");
        _db.c("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // This hash must stay the same string as the first hash passed to the callback
        // constructor.
        _db.c("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"2f3a7e686594073203d2e963ad0da4bd\")");
      }

      // Database opened: keep it, start invalidation tracking, notify callbacks
      @Override
      public void c(android.arch.b.a.b_2 _db) {
        // The field is set before the calls below, so it already holds _db while they run.
        QuestionDb_Impl.this.a = _db;
        QuestionDb_Impl.this.a(_db);
        if (QuestionDb_Impl.this.c != null) {
          // The size is read once, so callbacks added during the loop are not visited.
          for (int _i = 0, _size = QuestionDb_Impl.this.c.size(); _i < _size; _i++) {
            QuestionDb_Impl.this.c.get(_i).b(_db);
          }
        }
      }

      // Database created: notify callbacks
      @Override
      protected void d(android.arch.b.a.b_2 _db) {
        if (QuestionDb_Impl.this.c != null) {
          for (int _i = 0, _size = QuestionDb_Impl.this.c.size(); _i < _size; _i++) {
            QuestionDb_Impl.this.c.get(_i).a(_db);
          }
        }
      }

      // Verifies the existing table matches the expected schema
      @Override
      protected void e(android.arch.b.a.b_2 _db) {
        // Capacity 17 equals the column count. The boolean is true exactly for the NOT NULL
        // columns, and the last number is 1 only for questionId, the primary key.
        final HashMap<String, android.arch.b.b.b.a_2.a_3> _columnsQuestion = new HashMap<String, android.arch.b.b.b.a_2.a_3>(17);
        _columnsQuestion.put("questionId", new android.arch.b.b.b.a_2.a_3("questionId", "TEXT", true, 1));
        _columnsQuestion.put("id", new android.arch.b.b.b.a_2.a_3("id", "INTEGER", true, 0));
        _columnsQuestion.put("cauhoi", new android.arch.b.b.b.a_2.a_3("cauhoi", "TEXT", false, 0));
        _columnsQuestion.put("a", new android.arch.b.b.b.a_2.a_3("a", "TEXT", false, 0));
        _columnsQuestion.put("b", new android.arch.b.b.b.a_2.a_3("b", "TEXT", false, 0));
        _columnsQuestion.put("c", new android.arch.b.b.b.a_2.a_3("c", "TEXT", false, 0));
        _columnsQuestion.put("d", new android.arch.b.b.b.a_2.a_3("d", "TEXT", false, 0));
        _columnsQuestion.put("dapan", new android.arch.b.b.b.a_2.a_3("dapan", "TEXT", false, 0));
        _columnsQuestion.put("emoSau", new android.arch.b.b.b.a_2.a_3("emoSau", "INTEGER", false, 0));
        _columnsQuestion.put("emoTrc", new android.arch.b.b.b.a_2.a_3("emoTrc", "INTEGER", false, 0));
        _columnsQuestion.put("giaiThich", new android.arch.b.b.b.a_2.a_3("giaiThich", "TEXT", false, 0));
        _columnsQuestion.put("nick", new android.arch.b.b.b.a_2.a_3("nick", "TEXT", false, 0));
        _columnsQuestion.put("userId", new android.arch.b.b.b.a_2.a_3("userId", "TEXT", false, 0));
        _columnsQuestion.put("sensitive", new android.arch.b.b.b.a_2.a_3("sensitive", "INTEGER", true, 0));
        _columnsQuestion.put("hoiKhon", new android.arch.b.b.b.a_2.a_3("hoiKhon", "INTEGER", true, 0));
        _columnsQuestion.put("report", new android.arch.b.b.b.a_2.a_3("report", "INTEGER", true, 0));
        _columnsQuestion.put("passed", new android.arch.b.b.b.a_2.a_3("passed", "INTEGER", true, 0));
        // Both sets are empty because the CREATE statement declares no foreign keys or indices.
        final HashSet<android.arch.b.b.b.a_2.b_2> _foreignKeysQuestion = new HashSet<android.arch.b.b.b.a_2.b_2>(0);
        final HashSet<android.arch.b.b.b.a_2.d_2> _indicesQuestion = new HashSet<android.arch.b.b.b.a_2.d_2>(0);
        final android.arch.b.b.b.a_2 _infoQuestion = new android.arch.b.b.b.a_2("Question", _columnsQuestion, _foreignKeysQuestion, _indicesQuestion);
        final android.arch.b.b.b.a_2 _existingQuestion = android.arch.b.b.b.a_2.a(_db, "Question");
        // Any difference from the live table throws, with both descriptions in the message.
        if (! _infoQuestion.equals(_existingQuestion)) {
          throw new IllegalStateException("Migration didn't properly handle Question(com.bradevan.hoingu.data.model.Question).\n"
                  + " Expected:\n" + _infoQuestion + "\n"
                  + " Found:\n" + _existingQuestion);
        }
      }
    }, "2f3a7e686594073203d2e963ad0da4bd", "b2217f8a8d0c8ba208b9a8b8e1bab7d8");
    final android.arch.b.a.c_2.b_2 _sqliteConfig = android.arch.b.a.c_2.b_2.a(configuration.b).a(configuration.c).a(_openCallback).a();
    final android.arch.b.a.c_2 _helper = configuration.a.a(_sqliteConfig);
    return _helper;
  }

  @Override
  protected android.arch.b.b.c_2 c() {
    return new android.arch.b.b.c_2(this, "Question");
  }

  @Override
  public QuestionDao getQuestionDao() {
    // The volatile field lets later calls skip the lock, and the second check stops two threads
    // from each creating an instance.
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
