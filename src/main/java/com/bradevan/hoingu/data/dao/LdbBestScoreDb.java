/*
 * Abstract Room database whose only member hands out the LdbBestScoreDao.
 */
package com.bradevan.hoingu.data.dao;

import android.arch.persistence.room.RoomDatabase;

public abstract class LdbBestScoreDb extends RoomDatabase {
    public abstract LdbBestScoreDao getBestScoreDao();
}
