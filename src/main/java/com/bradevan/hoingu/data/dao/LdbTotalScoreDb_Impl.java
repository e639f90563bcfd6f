/*
 * Concrete Room database holding one table, LdbTotalScore, at schema version 1. createOpenHelper
 * passes Room a delegate for creating, dropping, validating and opening the table. Opening records
 * the database handle, starts invalidation tracking for the table and then runs registered
 * callbacks. getTotalScoreDao lazily builds one DAO and returns it on every call.
 */
package com.bradevan.hoingu.data.dao;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.db.SupportSQLiteOpenHelper;
import android.arch.persistence.room.DatabaseConfiguration;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomOpenHelper;
import android.arch.persistence.room.util.TableInfo;

import java.util.HashMap;
import java.util.HashSet;

public class LdbTotalScoreDb_Impl extends LdbTotalScoreDb {
    /**
     * Checked without locking first; volatile guarantees a DAO set inside the lock is seen by that
     * unlocked check.
     */
    private volatile LdbTotalScoreDao totalScoreDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // Schema version 1 goes to the delegate, and the first hash must match the value written
        // in createAllTables or the open is rejected.
        return configuration.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            @Override
            public void dropAllTables(SupportSQLiteDatabase db) {
                db.execSQL("DROP TABLE IF EXISTS `LdbTotalScore`");
            }

            @Override
            public void createAllTables(SupportSQLiteDatabase db) {
                // uid is the only non-null column and the primary key, so rows with a repeated uid
                // conflict. score is TEXT, not a number: the DAO casts it to order rows by value.
                db.execSQL("CREATE TABLE IF NOT EXISTS `LdbTotalScore` (`uid` TEXT NOT NULL, `name` TEXT, `ava` TEXT, `score` TEXT, PRIMARY KEY(`uid`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Keeps exactly one identity row, id 42; running this again overwrites it.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"0581e05aa2403da829c29d2475422f6b\")");
            }

            @Override
            protected void validateMigration(SupportSQLiteDatabase db) {
                // Four columns are expected; the Column arguments are name, type, NOT NULL and
                // primary-key position, where 0 means not in the key.
                HashMap hashMap = new HashMap(4);
                hashMap.put("uid", new TableInfo.Column("uid", "TEXT", true, 1));
                hashMap.put("name", new TableInfo.Column("name", "TEXT", false, 0));
                hashMap.put("ava", new TableInfo.Column("ava", "TEXT", false, 0));
                hashMap.put("score", new TableInfo.Column("score", "TEXT", false, 0));
                // Empty sets stand for no foreign keys and no indices.
                TableInfo expected = new TableInfo("LdbTotalScore", hashMap, new HashSet(0), new HashSet(0));
                TableInfo existing = TableInfo.read(db, "LdbTotalScore");
                // Any difference between expected and actual layout throws here instead of letting
                // DAO queries run against a changed table.
                if (!expected.equals(existing)) {
                    throw new IllegalStateException("Migration didn't properly handle LdbTotalScore(com.bradevan.hoingu.data.model.LdbTotalScore).\n Expected:\n" + expected + "\n Found:\n" + existing);
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase db) {
                // Set before the tracker and callbacks so both work on the handle just opened.
                LdbTotalScoreDb_Impl.this.mDatabase = db;
                LdbTotalScoreDb_Impl.this.internalInitInvalidationTracker(db);
                if (LdbTotalScoreDb_Impl.this.mCallbacks != null) {
                    int size = LdbTotalScoreDb_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        LdbTotalScoreDb_Impl.this.mCallbacks.get(i).onOpen(db);
                    }
                }
            }

            @Override
            protected void onCreate(SupportSQLiteDatabase db) {
                // Called only when the file is newly created; a null list means there is nothing
                // to run.
                if (LdbTotalScoreDb_Impl.this.mCallbacks != null) {
                    int size = LdbTotalScoreDb_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        LdbTotalScoreDb_Impl.this.mCallbacks.get(i).onCreate(db);
                    }
                }
            }
        }, "0581e05aa2403da829c29d2475422f6b", "da5903bf5fe66b2f132bcde53ab0c3df")).build());
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // Observers are told about changes to LdbTotalScore only.
        return new InvalidationTracker(this, "LdbTotalScore");
    }

    @Override
    public void clearAllTables() {
        // Deletes all rows; table structure and identity row stay.
        getOpenHelper().getWritableDatabase().execSQL("DELETE FROM `LdbTotalScore`");
    }

    @Override
    public LdbTotalScoreDao getTotalScoreDao() {
        if (this.totalScoreDao != null) {
            return this.totalScoreDao;
        }
        synchronized (this) {
            // Only one DAO is created even if several threads reach the lock together.
            if (this.totalScoreDao == null) {
                this.totalScoreDao = new LdbTotalScoreDaoImpl(this);
            }
            return this.totalScoreDao;
        }
    }
}
