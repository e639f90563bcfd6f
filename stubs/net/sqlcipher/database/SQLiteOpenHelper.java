// Stand-in for SQLCipher for Android (net.sqlcipher 3.5.9, whose native libraries cannot load on this
// JVM): SQLiteOpenHelper. The app never asks the helper for a database (it opens its file through
// SQLiteDatabase.openDatabase), so the stand-in opens none and never calls onCreate/onUpgrade.
package net.sqlcipher.database;

import android.content.Context;

public abstract class SQLiteOpenHelper {

    public SQLiteOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
    }

    public abstract void onCreate(SQLiteDatabase db);

    public abstract void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion);

    /** The helper opens no database, so there is nothing to close. */
    public synchronized void close() {
    }
}
