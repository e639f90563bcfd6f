/*
 * Reads and writes Question rows in the SQLite table named Question through a Room database,
 * turning each row into a Question object and back. One insertion adapter is built once in the
 * constructor and used by both insert methods, each inside its own transaction; the adapter binds
 * all seventeen columns in a fixed order. The five query methods share one pattern: take a pooled
 * RoomSQLiteQuery, run it, look up every column index by name, copy each row into a new Question,
 * then close the cursor and release the statement in a finally block. They differ only in their
 * WHERE filter on passed, sensitive and hoiKhon. Flags travel as 1 or 0, and the two Integer
 * fields keep SQL NULL as null in both directions.
 */
package com.bradevan.hoingu.data.dao;

import android.arch.persistence.room.RoomSQLiteQuery;
import android.database.Cursor;

import com.bradevan.hoingu.data.model.Question;

import java.util.ArrayList;
import java.util.List;

/**
 * The adapter field uses the raw EntityInsertionAdapter type, so calling insert on it is an
 * unchecked call; this annotation silences those warnings for the whole class.
 */
@SuppressWarnings("unchecked")
public class QuestionDaoImpl implements QuestionDao {
    /**
     * Every query, transaction and insert in this class runs against this one RoomDatabase. The
     * adapter is built on the same instance, so its inserts take part in the transactions that the
     * insert methods open here.
     */
    private final android.arch.persistence.room.RoomDatabase __db;
    /**
     * Raw-typed, so insert accepts any object at compile time. It turns the text from createQuery
     * into a statement and fills it through bind for each Question it is given.
     */
    private final android.arch.persistence.room.EntityInsertionAdapter __insertionAdapterOfQuestion;

    /**
     * The database has to be passed in before any method is used, because the adapter below is
     * constructed with it and the field is final.
     */
    public QuestionDaoImpl(android.arch.persistence.room.RoomDatabase __db) {
        this.__db = __db;
        // Anonymous subclass that supplies the two pieces the adapter needs: the SQL text and the
        // way each Question fills its placeholders.
        this.__insertionAdapterOfQuestion = new android.arch.persistence.room.EntityInsertionAdapter<Question>
                (__db) {
            @Override
            public String createQuery() {
                // With INSERT OR REPLACE, a new row that collides with an existing row on the
                // primary key or a unique constraint deletes the old row and writes the new one.
                // Inserting the same question twice therefore leaves one row holding the later
                // values instead of throwing. The seventeen placeholders follow this column list,
                // which fixes the index every bind call below must use.
                return "INSERT OR REPLACE INTO `Question`(`questionId`,`id`,`cauhoi`,`a`,`b`,`c`,`d`,`dapan`,`emoSau`,`emoTrc`,`giaiThich`,`nick`,`userId`,`sensitive`,`hoiKhon`,`report`,`passed`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(android.arch.persistence.db.SupportSQLiteStatement stmt, Question value) {
                // Each String field is checked first, and bindString is never given null. A null
                // field is written as SQL NULL, which the query methods read back as null through
                // getString.
                if (value.getQuestionId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getQuestionId());
                }
                // id is bound as a number from getId with no null branch, so this column always
                // receives a numeric value; the query methods read it back with getInt.
                stmt.bindLong(2, value.getId());
                if (value.getCauhoi() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getCauhoi());
                }
                if (value.getA() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getA());
                }
                if (value.getB() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getB());
                }
                if (value.getC() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getC());
                }
                if (value.getD() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getD());
                }
                if (value.getDapan() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getDapan());
                }
                // emoSau and emoTrc are the only numeric fields with a null branch. A null is
                // stored as SQL NULL rather than 0, and the readers check isNull so the null
                // survives the round trip; a value of 5 is stored and read back as 5.
                if (value.getEmoSau() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindLong(9, value.getEmoSau());
                }
                // Same handling as emoSau, at placeholder 10.
                if (value.getEmoTrc() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindLong(10, value.getEmoTrc());
                }
                if (value.getGiaiThich() == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, value.getGiaiThich());
                }
                if (value.getNick() == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, value.getNick());
                }
                if (value.getUserId() == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindString(13, value.getUserId());
                }
                final int _tmp;
                // Flags are stored as integers, 1 for true and 0 for false. The queries filter on
                // exactly these values (passed = 0, sensitive = 1 and so on), so the mapping here
                // decides which methods will return the row.
                _tmp = value.isSensitive() ? 1 : 0;
                stmt.bindLong(14, _tmp);
                final int _tmp_1;
                _tmp_1 = value.isHoiKhon() ? 1 : 0;
                stmt.bindLong(15, _tmp_1);
                // report is bound as a number with no null branch, matching the plain getInt read
                // in the queries.
                stmt.bindLong(16, value.getReport());
                final int _tmp_2;
                // The value written at placeholder 17 decides whether the row is later returned by
                // getUnpassedQuestions (0) or getPassedQuestions (1).
                _tmp_2 = value.isPassed() ? 1 : 0;
                stmt.bindLong(17, _tmp_2);
            }
        };
    }

    @Override
    public List<Question> getUnpassedQuestions() {
        final String _sql = "SELECT * FROM Question WHERE passed = 0";
        // Takes a statement object from Room's shared pool with zero bind arguments, because the
        // filter is literal text. The object must go back through release in the finally block so
        // the pool can reuse it.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // The query runs on whatever thread calls this method; nothing here moves the work to
        // another thread.
        final Cursor _cursor = __db.query(_statement);
        try {
            // Column indexes are looked up once by name before the loop, so the order in which
            // SELECT * returns columns does not matter. If any of the seventeen names is missing
            // from the result, getColumnIndexOrThrow throws before any row is read, and the
            // finally block still cleans up.
            final int _cursorIndexOfQuestionId = _cursor.getColumnIndexOrThrow("questionId");
            final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
            final int _cursorIndexOfCauhoi = _cursor.getColumnIndexOrThrow("cauhoi");
            final int _cursorIndexOfA = _cursor.getColumnIndexOrThrow("a");
            final int _cursorIndexOfB = _cursor.getColumnIndexOrThrow("b");
            final int _cursorIndexOfC = _cursor.getColumnIndexOrThrow("c");
            final int _cursorIndexOfD = _cursor.getColumnIndexOrThrow("d");
            final int _cursorIndexOfDapan = _cursor.getColumnIndexOrThrow("dapan");
            final int _cursorIndexOfEmoSau = _cursor.getColumnIndexOrThrow("emoSau");
            final int _cursorIndexOfEmoTrc = _cursor.getColumnIndexOrThrow("emoTrc");
            final int _cursorIndexOfGiaiThich = _cursor.getColumnIndexOrThrow("giaiThich");
            final int _cursorIndexOfNick = _cursor.getColumnIndexOrThrow("nick");
            final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("userId");
            final int _cursorIndexOfSensitive = _cursor.getColumnIndexOrThrow("sensitive");
            final int _cursorIndexOfHoiKhon = _cursor.getColumnIndexOrThrow("hoiKhon");
            final int _cursorIndexOfReport = _cursor.getColumnIndexOrThrow("report");
            final int _cursorIndexOfPassed = _cursor.getColumnIndexOrThrow("passed");
            // The list is sized from the row count up front, so adding items in the loop does not
            // have to grow it.
            final List<Question> _result = new ArrayList<Question>(_cursor.getCount());
            // The cursor starts before the first row, and moveToNext returns false after the last
            // one. With zero rows the body never runs and the empty list is returned.
            while (_cursor.moveToNext()) {
                final Question _item;
                // A new Question is created for each row, so list elements never share an
                // instance.
                _item = new Question();
                final String _tmpQuestionId;
                // getString returns null for SQL NULL, so a questionId written as NULL by bind
                // comes back as null here.
                _tmpQuestionId = _cursor.getString(_cursorIndexOfQuestionId);
                _item.setQuestionId(_tmpQuestionId);
                final int _tmpId;
                // Unlike emoSau there is no isNull check for id; the value goes straight into an
                // int setter, which cannot hold null.
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                _item.setId(_tmpId);
                final String _tmpCauhoi;
                _tmpCauhoi = _cursor.getString(_cursorIndexOfCauhoi);
                _item.setCauhoi(_tmpCauhoi);
                final String _tmpA;
                _tmpA = _cursor.getString(_cursorIndexOfA);
                _item.setA(_tmpA);
                final String _tmpB;
                _tmpB = _cursor.getString(_cursorIndexOfB);
                _item.setB(_tmpB);
                final String _tmpC;
                _tmpC = _cursor.getString(_cursorIndexOfC);
                _item.setC(_tmpC);
                final String _tmpD;
                _tmpD = _cursor.getString(_cursorIndexOfD);
                _item.setD(_tmpD);
                final String _tmpDapan;
                _tmpDapan = _cursor.getString(_cursorIndexOfDapan);
                _item.setDapan(_tmpDapan);
                final Integer _tmpEmoSau;
                // Checked before getInt because getInt cannot return null. With the check, a row
                // stored with emoSau NULL yields null, and a row stored with 3 yields 3.
                if (_cursor.isNull(_cursorIndexOfEmoSau)) {
                    _tmpEmoSau = null;
                } else {
                    _tmpEmoSau = _cursor.getInt(_cursorIndexOfEmoSau);
                }
                _item.setEmoSau(_tmpEmoSau);
                final Integer _tmpEmoTrc;
                // Same null-preserving read as emoSau.
                if (_cursor.isNull(_cursorIndexOfEmoTrc)) {
                    _tmpEmoTrc = null;
                } else {
                    _tmpEmoTrc = _cursor.getInt(_cursorIndexOfEmoTrc);
                }
                _item.setEmoTrc(_tmpEmoTrc);
                final String _tmpGiaiThich;
                _tmpGiaiThich = _cursor.getString(_cursorIndexOfGiaiThich);
                _item.setGiaiThich(_tmpGiaiThich);
                final String _tmpNick;
                _tmpNick = _cursor.getString(_cursorIndexOfNick);
                _item.setNick(_tmpNick);
                final String _tmpUserId;
                _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
                _item.setUserId(_tmpUserId);
                final boolean _tmpSensitive;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfSensitive);
                // Any nonzero stored value reads as true: 1 gives true, 0 gives false, and a
                // stored 2 would also give true. bind only ever writes 1 or 0, so rows written
                // through this class round-trip exactly.
                _tmpSensitive = _tmp != 0;
                _item.setSensitive(_tmpSensitive);
                final boolean _tmpHoiKhon;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfHoiKhon);
                _tmpHoiKhon = _tmp_1 != 0;
                _item.setHoiKhon(_tmpHoiKhon);
                final int _tmpReport;
                // Read as a plain int with no null check, mirroring the unconditional bindLong in
                // bind.
                _tmpReport = _cursor.getInt(_cursorIndexOfReport);
                _item.setReport(_tmpReport);
                final boolean _tmpPassed;
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfPassed);
                // Same 1-or-0 decoding as sensitive; for rows from this query the stored value is
                // 0, so the item always has passed set to false.
                _tmpPassed = _tmp_2 != 0;
                _item.setPassed(_tmpPassed);
                _result.add(_item);
            }
            // The return value is computed before the finally block runs, so the list is complete
            // before the cursor is closed.
            return _result;
        } finally {
            // Runs whether the loop finishes or something inside it throws, so the cursor is
            // closed and the pooled statement returned on every path.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public void insertQuestion(Question question) {
        __db.beginTransaction();
        try {
            // Binds the question through bind and executes the INSERT OR REPLACE, so an existing
            // row that collides on a key is replaced rather than causing an error.
            __insertionAdapterOfQuestion.insert(question);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void insertQuestions(List<Question> questions) {
        __db.beginTransaction();
        try {
            // The adapter binds and executes the statement once per element, in list order; that
            // order is what makes the later duplicate win.
            __insertionAdapterOfQuestion.insert(questions);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public List<Question> getPlainQuestions() {
        // Returns rows with passed = 0 whose sensitive and hoiKhon flags are both 0, a subset of
        // what getUnpassedQuestions returns.
        final String _sql = "SELECT * FROM Question WHERE sensitive = 0 AND hoiKhon = 0 AND passed = 0";
        // The row mapping below is identical to getUnpassedQuestions; only the filter differs. A
        // change to the Question columns has to be made in all five query methods and in bind
        // together.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        final Cursor _cursor = __db.query(_statement);
        try {
            final int _cursorIndexOfQuestionId = _cursor.getColumnIndexOrThrow("questionId");
            final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
            final int _cursorIndexOfCauhoi = _cursor.getColumnIndexOrThrow("cauhoi");
            final int _cursorIndexOfA = _cursor.getColumnIndexOrThrow("a");
            final int _cursorIndexOfB = _cursor.getColumnIndexOrThrow("b");
            final int _cursorIndexOfC = _cursor.getColumnIndexOrThrow("c");
            final int _cursorIndexOfD = _cursor.getColumnIndexOrThrow("d");
            final int _cursorIndexOfDapan = _cursor.getColumnIndexOrThrow("dapan");
            final int _cursorIndexOfEmoSau = _cursor.getColumnIndexOrThrow("emoSau");
            final int _cursorIndexOfEmoTrc = _cursor.getColumnIndexOrThrow("emoTrc");
            final int _cursorIndexOfGiaiThich = _cursor.getColumnIndexOrThrow("giaiThich");
            final int _cursorIndexOfNick = _cursor.getColumnIndexOrThrow("nick");
            final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("userId");
            final int _cursorIndexOfSensitive = _cursor.getColumnIndexOrThrow("sensitive");
            final int _cursorIndexOfHoiKhon = _cursor.getColumnIndexOrThrow("hoiKhon");
            final int _cursorIndexOfReport = _cursor.getColumnIndexOrThrow("report");
            final int _cursorIndexOfPassed = _cursor.getColumnIndexOrThrow("passed");
            final List<Question> _result = new ArrayList<Question>(_cursor.getCount());
            // The flags are still read from each row even though the filter fixes them, so every
            // item returned here has sensitive, hoiKhon and passed all false.
            while (_cursor.moveToNext()) {
                final Question _item;
                _item = new Question();
                final String _tmpQuestionId;
                _tmpQuestionId = _cursor.getString(_cursorIndexOfQuestionId);
                _item.setQuestionId(_tmpQuestionId);
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                _item.setId(_tmpId);
                final String _tmpCauhoi;
                _tmpCauhoi = _cursor.getString(_cursorIndexOfCauhoi);
                _item.setCauhoi(_tmpCauhoi);
                final String _tmpA;
                _tmpA = _cursor.getString(_cursorIndexOfA);
                _item.setA(_tmpA);
                final String _tmpB;
                _tmpB = _cursor.getString(_cursorIndexOfB);
                _item.setB(_tmpB);
                final String _tmpC;
                _tmpC = _cursor.getString(_cursorIndexOfC);
                _item.setC(_tmpC);
                final String _tmpD;
                _tmpD = _cursor.getString(_cursorIndexOfD);
                _item.setD(_tmpD);
                final String _tmpDapan;
                _tmpDapan = _cursor.getString(_cursorIndexOfDapan);
                _item.setDapan(_tmpDapan);
                final Integer _tmpEmoSau;
                if (_cursor.isNull(_cursorIndexOfEmoSau)) {
                    _tmpEmoSau = null;
                } else {
                    _tmpEmoSau = _cursor.getInt(_cursorIndexOfEmoSau);
                }
                _item.setEmoSau(_tmpEmoSau);
                final Integer _tmpEmoTrc;
                if (_cursor.isNull(_cursorIndexOfEmoTrc)) {
                    _tmpEmoTrc = null;
                } else {
                    _tmpEmoTrc = _cursor.getInt(_cursorIndexOfEmoTrc);
                }
                _item.setEmoTrc(_tmpEmoTrc);
                final String _tmpGiaiThich;
                _tmpGiaiThich = _cursor.getString(_cursorIndexOfGiaiThich);
                _item.setGiaiThich(_tmpGiaiThich);
                final String _tmpNick;
                _tmpNick = _cursor.getString(_cursorIndexOfNick);
                _item.setNick(_tmpNick);
                final String _tmpUserId;
                _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
                _item.setUserId(_tmpUserId);
                final boolean _tmpSensitive;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfSensitive);
                _tmpSensitive = _tmp != 0;
                _item.setSensitive(_tmpSensitive);
                final boolean _tmpHoiKhon;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfHoiKhon);
                _tmpHoiKhon = _tmp_1 != 0;
                _item.setHoiKhon(_tmpHoiKhon);
                final int _tmpReport;
                _tmpReport = _cursor.getInt(_cursorIndexOfReport);
                _item.setReport(_tmpReport);
                final boolean _tmpPassed;
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfPassed);
                _tmpPassed = _tmp_2 != 0;
                _item.setPassed(_tmpPassed);
                _result.add(_item);
            }
            // A list with no matches is empty, so callers can iterate it without a null check.
            return _result;
        } finally {
            // Same cleanup order as getUnpassedQuestions: close the cursor, then return the pooled
            // statement.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<Question> getSensitiveQuestions() {
        // Returns rows with sensitive = 1 and passed = 0. hoiKhon is not checked, so a row with
        // both flags set also appears in getHoiKhonQuestions.
        final String _sql = "SELECT * FROM Question WHERE sensitive = 1 and passed = 0";
        // Zero bind arguments again, because sensitive = 1 and passed = 0 are literal parts of the
        // SQL.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        final Cursor _cursor = __db.query(_statement);
        try {
            final int _cursorIndexOfQuestionId = _cursor.getColumnIndexOrThrow("questionId");
            final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
            final int _cursorIndexOfCauhoi = _cursor.getColumnIndexOrThrow("cauhoi");
            final int _cursorIndexOfA = _cursor.getColumnIndexOrThrow("a");
            final int _cursorIndexOfB = _cursor.getColumnIndexOrThrow("b");
            final int _cursorIndexOfC = _cursor.getColumnIndexOrThrow("c");
            final int _cursorIndexOfD = _cursor.getColumnIndexOrThrow("d");
            final int _cursorIndexOfDapan = _cursor.getColumnIndexOrThrow("dapan");
            final int _cursorIndexOfEmoSau = _cursor.getColumnIndexOrThrow("emoSau");
            final int _cursorIndexOfEmoTrc = _cursor.getColumnIndexOrThrow("emoTrc");
            final int _cursorIndexOfGiaiThich = _cursor.getColumnIndexOrThrow("giaiThich");
            final int _cursorIndexOfNick = _cursor.getColumnIndexOrThrow("nick");
            final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("userId");
            final int _cursorIndexOfSensitive = _cursor.getColumnIndexOrThrow("sensitive");
            final int _cursorIndexOfHoiKhon = _cursor.getColumnIndexOrThrow("hoiKhon");
            final int _cursorIndexOfReport = _cursor.getColumnIndexOrThrow("report");
            final int _cursorIndexOfPassed = _cursor.getColumnIndexOrThrow("passed");
            final List<Question> _result = new ArrayList<Question>(_cursor.getCount());
            // Each item returned has sensitive true and passed false. hoiKhon is read from the row
            // and may be either value.
            while (_cursor.moveToNext()) {
                final Question _item;
                _item = new Question();
                final String _tmpQuestionId;
                _tmpQuestionId = _cursor.getString(_cursorIndexOfQuestionId);
                _item.setQuestionId(_tmpQuestionId);
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                _item.setId(_tmpId);
                final String _tmpCauhoi;
                _tmpCauhoi = _cursor.getString(_cursorIndexOfCauhoi);
                _item.setCauhoi(_tmpCauhoi);
                final String _tmpA;
                _tmpA = _cursor.getString(_cursorIndexOfA);
                _item.setA(_tmpA);
                final String _tmpB;
                _tmpB = _cursor.getString(_cursorIndexOfB);
                _item.setB(_tmpB);
                final String _tmpC;
                _tmpC = _cursor.getString(_cursorIndexOfC);
                _item.setC(_tmpC);
                final String _tmpD;
                _tmpD = _cursor.getString(_cursorIndexOfD);
                _item.setD(_tmpD);
                final String _tmpDapan;
                _tmpDapan = _cursor.getString(_cursorIndexOfDapan);
                _item.setDapan(_tmpDapan);
                final Integer _tmpEmoSau;
                if (_cursor.isNull(_cursorIndexOfEmoSau)) {
                    _tmpEmoSau = null;
                } else {
                    _tmpEmoSau = _cursor.getInt(_cursorIndexOfEmoSau);
                }
                _item.setEmoSau(_tmpEmoSau);
                final Integer _tmpEmoTrc;
                if (_cursor.isNull(_cursorIndexOfEmoTrc)) {
                    _tmpEmoTrc = null;
                } else {
                    _tmpEmoTrc = _cursor.getInt(_cursorIndexOfEmoTrc);
                }
                _item.setEmoTrc(_tmpEmoTrc);
                final String _tmpGiaiThich;
                _tmpGiaiThich = _cursor.getString(_cursorIndexOfGiaiThich);
                _item.setGiaiThich(_tmpGiaiThich);
                final String _tmpNick;
                _tmpNick = _cursor.getString(_cursorIndexOfNick);
                _item.setNick(_tmpNick);
                final String _tmpUserId;
                _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
                _item.setUserId(_tmpUserId);
                final boolean _tmpSensitive;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfSensitive);
                // For rows from this query the stored value is 1, so _tmpSensitive is always true
                // here.
                _tmpSensitive = _tmp != 0;
                _item.setSensitive(_tmpSensitive);
                final boolean _tmpHoiKhon;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfHoiKhon);
                _tmpHoiKhon = _tmp_1 != 0;
                _item.setHoiKhon(_tmpHoiKhon);
                final int _tmpReport;
                _tmpReport = _cursor.getInt(_cursorIndexOfReport);
                _item.setReport(_tmpReport);
                final boolean _tmpPassed;
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfPassed);
                _tmpPassed = _tmp_2 != 0;
                _item.setPassed(_tmpPassed);
                _result.add(_item);
            }
            // Rows come back in whatever order SQLite returns them, since the query has no ORDER
            // BY.
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<Question> getHoiKhonQuestions() {
        // Returns rows with hoiKhon = 1 and passed = 0. sensitive is not checked, so a row with
        // both flags set also appears in getSensitiveQuestions.
        final String _sql = "SELECT * FROM Question WHERE hoiKhon = 1 and passed = 0";
        // Same pooled statement and zero bind arguments; the filter is literal text.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        final Cursor _cursor = __db.query(_statement);
        try {
            final int _cursorIndexOfQuestionId = _cursor.getColumnIndexOrThrow("questionId");
            final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
            final int _cursorIndexOfCauhoi = _cursor.getColumnIndexOrThrow("cauhoi");
            final int _cursorIndexOfA = _cursor.getColumnIndexOrThrow("a");
            final int _cursorIndexOfB = _cursor.getColumnIndexOrThrow("b");
            final int _cursorIndexOfC = _cursor.getColumnIndexOrThrow("c");
            final int _cursorIndexOfD = _cursor.getColumnIndexOrThrow("d");
            final int _cursorIndexOfDapan = _cursor.getColumnIndexOrThrow("dapan");
            final int _cursorIndexOfEmoSau = _cursor.getColumnIndexOrThrow("emoSau");
            final int _cursorIndexOfEmoTrc = _cursor.getColumnIndexOrThrow("emoTrc");
            final int _cursorIndexOfGiaiThich = _cursor.getColumnIndexOrThrow("giaiThich");
            final int _cursorIndexOfNick = _cursor.getColumnIndexOrThrow("nick");
            final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("userId");
            final int _cursorIndexOfSensitive = _cursor.getColumnIndexOrThrow("sensitive");
            final int _cursorIndexOfHoiKhon = _cursor.getColumnIndexOrThrow("hoiKhon");
            final int _cursorIndexOfReport = _cursor.getColumnIndexOrThrow("report");
            final int _cursorIndexOfPassed = _cursor.getColumnIndexOrThrow("passed");
            final List<Question> _result = new ArrayList<Question>(_cursor.getCount());
            // Each item returned has hoiKhon true and passed false, while sensitive is taken from
            // the row as stored.
            while (_cursor.moveToNext()) {
                final Question _item;
                _item = new Question();
                final String _tmpQuestionId;
                _tmpQuestionId = _cursor.getString(_cursorIndexOfQuestionId);
                _item.setQuestionId(_tmpQuestionId);
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                _item.setId(_tmpId);
                final String _tmpCauhoi;
                _tmpCauhoi = _cursor.getString(_cursorIndexOfCauhoi);
                _item.setCauhoi(_tmpCauhoi);
                final String _tmpA;
                _tmpA = _cursor.getString(_cursorIndexOfA);
                _item.setA(_tmpA);
                final String _tmpB;
                _tmpB = _cursor.getString(_cursorIndexOfB);
                _item.setB(_tmpB);
                final String _tmpC;
                _tmpC = _cursor.getString(_cursorIndexOfC);
                _item.setC(_tmpC);
                final String _tmpD;
                _tmpD = _cursor.getString(_cursorIndexOfD);
                _item.setD(_tmpD);
                final String _tmpDapan;
                _tmpDapan = _cursor.getString(_cursorIndexOfDapan);
                _item.setDapan(_tmpDapan);
                final Integer _tmpEmoSau;
                if (_cursor.isNull(_cursorIndexOfEmoSau)) {
                    _tmpEmoSau = null;
                } else {
                    _tmpEmoSau = _cursor.getInt(_cursorIndexOfEmoSau);
                }
                _item.setEmoSau(_tmpEmoSau);
                final Integer _tmpEmoTrc;
                if (_cursor.isNull(_cursorIndexOfEmoTrc)) {
                    _tmpEmoTrc = null;
                } else {
                    _tmpEmoTrc = _cursor.getInt(_cursorIndexOfEmoTrc);
                }
                _item.setEmoTrc(_tmpEmoTrc);
                final String _tmpGiaiThich;
                _tmpGiaiThich = _cursor.getString(_cursorIndexOfGiaiThich);
                _item.setGiaiThich(_tmpGiaiThich);
                final String _tmpNick;
                _tmpNick = _cursor.getString(_cursorIndexOfNick);
                _item.setNick(_tmpNick);
                final String _tmpUserId;
                _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
                _item.setUserId(_tmpUserId);
                final boolean _tmpSensitive;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfSensitive);
                _tmpSensitive = _tmp != 0;
                _item.setSensitive(_tmpSensitive);
                final boolean _tmpHoiKhon;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfHoiKhon);
                // The filter guarantees a stored 1, so the item always gets hoiKhon true.
                _tmpHoiKhon = _tmp_1 != 0;
                _item.setHoiKhon(_tmpHoiKhon);
                final int _tmpReport;
                _tmpReport = _cursor.getInt(_cursorIndexOfReport);
                _item.setReport(_tmpReport);
                final boolean _tmpPassed;
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfPassed);
                _tmpPassed = _tmp_2 != 0;
                _item.setPassed(_tmpPassed);
                _result.add(_item);
            }
            // Empty when no unpassed row has hoiKhon set.
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<Question> getPassedQuestions() {
        // Returns only rows with passed = 1, whatever their sensitive and hoiKhon flags. For rows
        // whose passed is 0 or 1, this is the complement of getUnpassedQuestions.
        final String _sql = "SELECT * FROM Question WHERE passed = 1";
        // Pooled statement with zero bind arguments, as in the other queries.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        final Cursor _cursor = __db.query(_statement);
        try {
            final int _cursorIndexOfQuestionId = _cursor.getColumnIndexOrThrow("questionId");
            final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
            final int _cursorIndexOfCauhoi = _cursor.getColumnIndexOrThrow("cauhoi");
            final int _cursorIndexOfA = _cursor.getColumnIndexOrThrow("a");
            final int _cursorIndexOfB = _cursor.getColumnIndexOrThrow("b");
            final int _cursorIndexOfC = _cursor.getColumnIndexOrThrow("c");
            final int _cursorIndexOfD = _cursor.getColumnIndexOrThrow("d");
            final int _cursorIndexOfDapan = _cursor.getColumnIndexOrThrow("dapan");
            final int _cursorIndexOfEmoSau = _cursor.getColumnIndexOrThrow("emoSau");
            final int _cursorIndexOfEmoTrc = _cursor.getColumnIndexOrThrow("emoTrc");
            final int _cursorIndexOfGiaiThich = _cursor.getColumnIndexOrThrow("giaiThich");
            final int _cursorIndexOfNick = _cursor.getColumnIndexOrThrow("nick");
            final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("userId");
            final int _cursorIndexOfSensitive = _cursor.getColumnIndexOrThrow("sensitive");
            final int _cursorIndexOfHoiKhon = _cursor.getColumnIndexOrThrow("hoiKhon");
            final int _cursorIndexOfReport = _cursor.getColumnIndexOrThrow("report");
            final int _cursorIndexOfPassed = _cursor.getColumnIndexOrThrow("passed");
            final List<Question> _result = new ArrayList<Question>(_cursor.getCount());
            // Items keep the sensitive and hoiKhon values stored in their rows, so this list can
            // mix plain, sensitive and hoiKhon questions.
            while (_cursor.moveToNext()) {
                final Question _item;
                _item = new Question();
                final String _tmpQuestionId;
                _tmpQuestionId = _cursor.getString(_cursorIndexOfQuestionId);
                _item.setQuestionId(_tmpQuestionId);
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                _item.setId(_tmpId);
                final String _tmpCauhoi;
                _tmpCauhoi = _cursor.getString(_cursorIndexOfCauhoi);
                _item.setCauhoi(_tmpCauhoi);
                final String _tmpA;
                _tmpA = _cursor.getString(_cursorIndexOfA);
                _item.setA(_tmpA);
                final String _tmpB;
                _tmpB = _cursor.getString(_cursorIndexOfB);
                _item.setB(_tmpB);
                final String _tmpC;
                _tmpC = _cursor.getString(_cursorIndexOfC);
                _item.setC(_tmpC);
                final String _tmpD;
                _tmpD = _cursor.getString(_cursorIndexOfD);
                _item.setD(_tmpD);
                final String _tmpDapan;
                _tmpDapan = _cursor.getString(_cursorIndexOfDapan);
                _item.setDapan(_tmpDapan);
                final Integer _tmpEmoSau;
                if (_cursor.isNull(_cursorIndexOfEmoSau)) {
                    _tmpEmoSau = null;
                } else {
                    _tmpEmoSau = _cursor.getInt(_cursorIndexOfEmoSau);
                }
                _item.setEmoSau(_tmpEmoSau);
                final Integer _tmpEmoTrc;
                if (_cursor.isNull(_cursorIndexOfEmoTrc)) {
                    _tmpEmoTrc = null;
                } else {
                    _tmpEmoTrc = _cursor.getInt(_cursorIndexOfEmoTrc);
                }
                _item.setEmoTrc(_tmpEmoTrc);
                final String _tmpGiaiThich;
                _tmpGiaiThich = _cursor.getString(_cursorIndexOfGiaiThich);
                _item.setGiaiThich(_tmpGiaiThich);
                final String _tmpNick;
                _tmpNick = _cursor.getString(_cursorIndexOfNick);
                _item.setNick(_tmpNick);
                final String _tmpUserId;
                _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
                _item.setUserId(_tmpUserId);
                final boolean _tmpSensitive;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfSensitive);
                _tmpSensitive = _tmp != 0;
                _item.setSensitive(_tmpSensitive);
                final boolean _tmpHoiKhon;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfHoiKhon);
                _tmpHoiKhon = _tmp_1 != 0;
                _item.setHoiKhon(_tmpHoiKhon);
                final int _tmpReport;
                _tmpReport = _cursor.getInt(_cursorIndexOfReport);
                _item.setReport(_tmpReport);
                final boolean _tmpPassed;
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfPassed);
                // Every row here was matched by passed = 1, so _tmpPassed is always true.
                _tmpPassed = _tmp_2 != 0;
                _item.setPassed(_tmpPassed);
                _result.add(_item);
            }
            // Returns an empty list, not null, when no row has passed = 1.
            return _result;
        } finally {
            // Frees the cursor and returns the statement to the pool even if reading a row threw.
            _cursor.close();
            _statement.release();
        }
    }
}
