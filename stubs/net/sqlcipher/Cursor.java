// Stand-in for SQLCipher for Android (net.sqlcipher 3.5.9, whose native libraries cannot load on this
// JVM): Cursor, the result of SQLiteDatabase.rawQuery. It is android.database.Cursor, read from a plain
// (unencrypted) SQLite file by android.database.sqlite.
package net.sqlcipher;

public interface Cursor extends android.database.Cursor {
}
