/*
 * Concrete Room database for one table, LdbBestScore. createOpenHelper gives Room a delegate that
 * creates, drops, validates and opens that table at schema version 1. onOpen stores the open
 * handle and starts the invalidation tracker, which watches the same table, before any registered
 * callbacks run. getBestScoreDao builds one DAO bound to this database and returns that same
 * instance on every later call.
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

public class LdbBestScoreDb_Impl extends LdbBestScoreDb {
    /**
     * Read without a lock in getBestScoreDao; volatile makes a DAO assigned inside the lock
     * visible to other threads.
     */
    private volatile LdbBestScoreDao bestScoreDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // The helper takes its factory, context and file name from the configuration. The
        // delegate's 1 is the schema version. The first string passed to RoomOpenHelper is the
        // same value that createAllTables writes into room_master_table, and the open is checked
        // against that stored value.
        return configuration.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            @Override
            public void dropAllTables(SupportSQLiteDatabase db) {
                db.execSQL("DROP TABLE IF EXISTS `LdbBestScore`");
            }

            @Override
            public void createAllTables(SupportSQLiteDatabase db) {
                // uid is the only required column and the primary key, so a second row with the
                // same uid conflicts. score is TEXT: the DAO casts it to order rows by value.
                db.execSQL("CREATE TABLE IF NOT EXISTS `LdbBestScore` (`uid` TEXT NOT NULL, `name` TEXT, `ava` TEXT, `score` TEXT, PRIMARY KEY(`uid`))");
                // Room keeps the schema identity in a single row with id 42; INSERT OR REPLACE
                // overwrites that row instead of adding another.
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"eb8d8c923dd847a2b169232aed07c00e\")");
            }

            @Override
            protected void validateMigration(SupportSQLiteDatabase db) {
                // Each Column lists name, type, NOT NULL flag and primary-key position: uid is
                // required and key column 1, and the other three are nullable with position 0,
                // meaning they are outside the key.
                HashMap hashMap = new HashMap(4);
                hashMap.put("uid", new TableInfo.Column("uid", "TEXT", true, 1));
                hashMap.put("name", new TableInfo.Column("name", "TEXT", false, 0));
                hashMap.put("ava", new TableInfo.Column("ava", "TEXT", false, 0));
                hashMap.put("score", new TableInfo.Column("score", "TEXT", false, 0));
                TableInfo expected = new TableInfo("LdbBestScore", hashMap, new HashSet(0), new HashSet(0));
                // Reads the table as it exists on disk; any difference in a column's type,
                // nullability or key position throws and stops the open.
                TableInfo existing = TableInfo.read(db, "LdbBestScore");
                if (!expected.equals(existing)) {
                    throw new IllegalStateException("Migration didn't properly handle LdbBestScore(com.bradevan.hoingu.data.model.LdbBestScore).\n Expected:\n" + expected + "\n Found:\n" + existing);
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase db) {
                LdbBestScoreDb_Impl.this.mDatabase = db;
                LdbBestScoreDb_Impl.this.internalInitInvalidationTracker(db);
                // mCallbacks can be null, so it is checked first; callbacks then run in list
                // order.
                if (LdbBestScoreDb_Impl.this.mCallbacks != null) {
                    int size = LdbBestScoreDb_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        LdbBestScoreDb_Impl.this.mCallbacks.get(i).onOpen(db);
                    }
                }
            }

            @Override
            protected void onCreate(SupportSQLiteDatabase db) {
                if (LdbBestScoreDb_Impl.this.mCallbacks != null) {
                    int size = LdbBestScoreDb_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        LdbBestScoreDb_Impl.this.mCallbacks.get(i).onCreate(db);
                    }
                }
            }
        }, "eb8d8c923dd847a2b169232aed07c00e", "296c4a289f5db4f6b968be6460686738")).build());
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        return new InvalidationTracker(this, "LdbBestScore");
    }

    @Override
    public void clearAllTables() {
        // Removes every row but leaves the table and room_master_table in place, so the schema is
        // not rebuilt.
        getOpenHelper().getWritableDatabase().execSQL("DELETE FROM `LdbBestScore`");
    }

    @Override
    public LdbBestScoreDao getBestScoreDao() {
        if (this.bestScoreDao != null) {
            return this.bestScoreDao;
        }
        synchronized (this) {
            // Checked again inside the lock so two threads that both passed the first check still
            // create only one DAO.
            if (this.bestScoreDao == null) {
                this.bestScoreDao = new LdbBestScoreDaoImpl(this);
            }
            return this.bestScoreDao;
        }
    }
}
