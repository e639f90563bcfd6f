/*
 * Reads quiz questions from an SQLCipher-encrypted database file opened by path and password,
 * rather than one the helper creates. The constructor loads the native libraries, openDatabase
 * must then be called, and loadQuestions reads every question row and closes the database, so each
 * further load needs another openDatabase first.
 */
package com.bradevan.hoingu.data;

import android.content.Context;

import com.bradevan.hoingu.util.Logger;
import com.bradevan.hoingu.data.model.Question;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.UUID;

import net.sqlcipher.Cursor;
import net.sqlcipher.SQLException;
import net.sqlcipher.database.SQLiteDatabase;
import net.sqlcipher.database.SQLiteOpenHelper;

public class QuestionDatabase extends SQLiteOpenHelper {

    private SQLiteDatabase database;

    public QuestionDatabase(Context context) {
        super(context, "abc", null, 1);
        // The SQLCipher native libraries must be loaded before any database is opened.
        SQLiteDatabase.loadLibs(context);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

    public List<Question> loadQuestions() {
        // database is null, and this line throws, if openDatabase has not been called since the
        // last close.
        Cursor cursor = database.rawQuery("select * from question", null);
        List<Question> questions = new ArrayList<>();
        Random rand = new Random();
        if (cursor.moveToFirst()) {
            while (!cursor.isAfterLast()) {
                Question question = new Question();
                // Column 0 is not read; each load assigns a fresh random int id and a random UUID,
                // so ids differ between loads.
                question.setId(rand.nextInt());
                question.setQuestionId(UUID.randomUUID().toString());
                // Columns are read by position 1 to 12, so the table's column order must match
                // these indexes.
                question.setCauhoi(cursor.getString(1));
                question.setA(cursor.getString(2));
                question.setB(cursor.getString(3));
                question.setC(cursor.getString(4));
                question.setD(cursor.getString(5));
                question.setDapan(cursor.getString(6));
                question.setNick(cursor.getString(7));
                question.setEmoTrc(cursor.getInt(8));
                question.setEmoSau(cursor.getInt(9));
                question.setGiaiThich(cursor.getString(10));
                // Flags are stored as integers, and only the value 1 counts as true.
                question.setSensitive(cursor.getInt(11) == 1);
                question.setHoiKhon(cursor.getInt(12) == 1);
                questions.add(question);
                cursor.moveToNext();
            }
        }
        cursor.close();
        // Closes both the opened database and the helper before returning.
        close();
        Logger.debug("size = " + questions.size());
        return questions;
    }
    public void openDatabase(String path, String pass) throws SQLException {
        database = SQLiteDatabase.openDatabase(path, pass, null, SQLiteDatabase.OPEN_READWRITE);
    }

    @Override
    public synchronized void close() {
        // The null check lets close run even if openDatabase was never called.
        if (database != null) {
            database.close();
        }
        super.close();
    }
}
