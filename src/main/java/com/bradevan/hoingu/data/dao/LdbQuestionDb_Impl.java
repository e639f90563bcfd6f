/*
 * Concrete Room database for one table, LdbQuestion, at schema version 1. A RoomOpenHelper
 * delegate tells Room how to build, remove, verify and open that table, and the open step wires
 * the invalidation tracker to it. getLdbQuestionDao creates a single DAO bound to this database on
 * first use and reuses it afterwards.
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

public class LdbQuestionDb_Impl extends LdbQuestionDb {
    /**
     * Written once under the lock and read outside it; volatile makes that read see the finished
     * assignment.
     */
    private volatile LdbQuestionDao ldbQuestionDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // The file name comes from the configuration; the first hash must equal the one stored in
        // room_master_table for the open to pass.
        return configuration.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            @Override
            public void dropAllTables(SupportSQLiteDatabase db) {
                // Drops only this database's one table; room_master_table is not touched here.
                db.execSQL("DROP TABLE IF EXISTS `LdbQuestion`");
            }

            @Override
            public void createAllTables(SupportSQLiteDatabase db) {
                // uid is required and is the primary key, so a second row with the same uid
                // conflicts. The other columns accept null. score is TEXT: the DAO casts it to
                // order rows by value.
                db.execSQL("CREATE TABLE IF NOT EXISTS `LdbQuestion` (`uid` TEXT NOT NULL, `name` TEXT, `ava` TEXT, `score` TEXT, PRIMARY KEY(`uid`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // id 42 is the single identity row; INSERT OR REPLACE keeps it as one row on
                // repeated runs.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"c343740d378beba1c8b5f5c3fe7a10ed\")");
            }

            @Override
            protected void validateMigration(SupportSQLiteDatabase db) {
                // Describes the expected table: uid TEXT NOT NULL as primary-key column 1, and
                // name, ava and score as nullable TEXT outside the key.
                HashMap hashMap = new HashMap(4);
                hashMap.put("uid", new TableInfo.Column("uid", "TEXT", true, 1));
                hashMap.put("name", new TableInfo.Column("name", "TEXT", false, 0));
                hashMap.put("ava", new TableInfo.Column("ava", "TEXT", false, 0));
                hashMap.put("score", new TableInfo.Column("score", "TEXT", false, 0));
                TableInfo expected = new TableInfo("LdbQuestion", hashMap, new HashSet(0), new HashSet(0));
                TableInfo existing = TableInfo.read(db, "LdbQuestion");
                // A mismatch means a migration produced a different table, so opening stops with
                // both layouts in the message.
                if (!expected.equals(existing)) {
                    throw new IllegalStateException("Migration didn't properly handle LdbQuestion(com.bradevan.hoingu.data.model.LdbQuestion).\n Expected:\n" + expected + "\n Found:\n" + existing);
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase db) {
                // The handle is stored first, so callbacks that go through this object reach an
                // open database.
                LdbQuestionDb_Impl.this.mDatabase = db;
                LdbQuestionDb_Impl.this.internalInitInvalidationTracker(db);
                if (LdbQuestionDb_Impl.this.mCallbacks != null) {
                    int size = LdbQuestionDb_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        LdbQuestionDb_Impl.this.mCallbacks.get(i).onOpen(db);
                    }
                }
            }

            @Override
            protected void onCreate(SupportSQLiteDatabase db) {
                if (LdbQuestionDb_Impl.this.mCallbacks != null) {
                    // Skipped when no callbacks were registered; otherwise each one runs once for
                    // the new file.
                    int size = LdbQuestionDb_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        LdbQuestionDb_Impl.this.mCallbacks.get(i).onCreate(db);
                    }
                }
            }
        }, "c343740d378beba1c8b5f5c3fe7a10ed", "e800d5486f26e608d192f91e835522a0")).build());
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // Change notifications cover only LdbQuestion.
        return new InvalidationTracker(this, "LdbQuestion");
    }

    @Override
    public void clearAllTables() {
        getOpenHelper().getWritableDatabase().execSQL("DELETE FROM `LdbQuestion`");
    }

    @Override
    public LdbQuestionDao getLdbQuestionDao() {
        // After the first call this returns without taking the lock.
        if (this.ldbQuestionDao != null) {
            return this.ldbQuestionDao;
        }
        synchronized (this) {
            // The second check stops a thread that waited on the lock from replacing a DAO another
            // thread already made.
            if (this.ldbQuestionDao == null) {
                this.ldbQuestionDao = new LdbQuestionDaoImpl(this);
            }
            return this.ldbQuestionDao;
        }
    }
}
