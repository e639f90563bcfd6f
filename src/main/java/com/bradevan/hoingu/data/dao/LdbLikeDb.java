/*
 * Abstract Room database whose only member returns an LdbLikeDao.
 */
package com.bradevan.hoingu.data.dao;

import android.arch.persistence.room.RoomDatabase;

public abstract class LdbLikeDb extends RoomDatabase {
    public abstract LdbLikeDao getLikeDao();
}
