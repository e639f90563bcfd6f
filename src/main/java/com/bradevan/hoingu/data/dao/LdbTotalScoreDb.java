/*
 * Abstract Room database whose only member returns an LdbTotalScoreDao.
 */
package com.bradevan.hoingu.data.dao;

import android.arch.persistence.room.RoomDatabase;

public abstract class LdbTotalScoreDb extends RoomDatabase {
    public abstract LdbTotalScoreDao getTotalScoreDao();
}
