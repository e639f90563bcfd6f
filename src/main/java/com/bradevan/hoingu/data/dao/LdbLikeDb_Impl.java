/*
 * Concrete Room database for the single LdbLike table at schema version 1. createOpenHelper
 * supplies the steps Room runs to create, drop, check and open that table. On open, the handle is
 * saved and change tracking starts for LdbLike before user callbacks fire. getLikeDao creates one
 * DAO the first time it is asked and then keeps returning it.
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

public class LdbLikeDb_Impl extends LdbLikeDb {
    /**
     * Assigned once inside the synchronized block; volatile lets the unlocked read in getLikeDao
     * see that assignment.
     */
    private volatile LdbLikeDao likeDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // Version 1 is passed to the delegate; RoomOpenHelper compares the first hash string with
        // the one stored by createAllTables when the file is opened.
        return configuration.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            @Override
            public void dropAllTables(SupportSQLiteDatabase db) {
                db.execSQL("DROP TABLE IF EXISTS `LdbLike`");
            }

            @Override
            public void createAllTables(SupportSQLiteDatabase db) {
                // uid is the only required column and the primary key, so a repeated uid
                // conflicts. score is TEXT: the DAO casts it to order rows by value.
                db.execSQL("CREATE TABLE IF NOT EXISTS `LdbLike` (`uid` TEXT NOT NULL, `name` TEXT, `ava` TEXT, `score` TEXT, PRIMARY KEY(`uid`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Only one identity row exists, with id 42; a repeat run replaces it instead of
                // duplicating it.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"dc18f986791bff750797708b3ca81f27\")");
            }

            @Override
            protected void validateMigration(SupportSQLiteDatabase db) {
                HashMap hashMap = new HashMap(4);
                // true marks uid NOT NULL and 1 makes it the first primary-key column; 0 keeps the
                // other columns out of the key.
                hashMap.put("uid", new TableInfo.Column("uid", "TEXT", true, 1));
                hashMap.put("name", new TableInfo.Column("name", "TEXT", false, 0));
                hashMap.put("ava", new TableInfo.Column("ava", "TEXT", false, 0));
                hashMap.put("score", new TableInfo.Column("score", "TEXT", false, 0));
                // The empty sets mean no foreign keys or indices are expected, so any on disk
                // makes equals fail.
                TableInfo expected = new TableInfo("LdbLike", hashMap, new HashSet(0), new HashSet(0));
                TableInfo existing = TableInfo.read(db, "LdbLike");
                if (!expected.equals(existing)) {
                    // Reached when a migration leaves the table with a different shape; the
                    // message shows both layouts for comparison.
                    throw new IllegalStateException("Migration didn't properly handle LdbLike(com.bradevan.hoingu.data.model.LdbLike).\n Expected:\n" + expected + "\n Found:\n" + existing);
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase db) {
                LdbLikeDb_Impl.this.mDatabase = db;
                // Tracking starts here, before callbacks, so writes made from a callback are
                // already observed.
                LdbLikeDb_Impl.this.internalInitInvalidationTracker(db);
                if (LdbLikeDb_Impl.this.mCallbacks != null) {
                    int size = LdbLikeDb_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        LdbLikeDb_Impl.this.mCallbacks.get(i).onOpen(db);
                    }
                }
            }

            @Override
            protected void onCreate(SupportSQLiteDatabase db) {
                // Runs only for a newly created file; the same null check as in onOpen guards the
                // loop.
                if (LdbLikeDb_Impl.this.mCallbacks != null) {
                    int size = LdbLikeDb_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        LdbLikeDb_Impl.this.mCallbacks.get(i).onCreate(db);
                    }
                }
            }
        }, "dc18f986791bff750797708b3ca81f27", "71c7ede46be474eac84aaddcc9f26b5c")).build());
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // Only LdbLike is observed, since it is the one table in this database.
        return new InvalidationTracker(this, "LdbLike");
    }

    @Override
    public void clearAllTables() {
        getOpenHelper().getWritableDatabase().execSQL("DELETE FROM `LdbLike`");
    }

    @Override
    public LdbLikeDao getLikeDao() {
        if (this.likeDao != null) {
            return this.likeDao;
        }
        synchronized (this) {
            if (this.likeDao == null) {
                // Only the first caller through the lock constructs the DAO; any thread that
                // waited finds it set.
                this.likeDao = new LdbLikeDaoImpl(this);
            }
            return this.likeDao;
        }
    }
}
