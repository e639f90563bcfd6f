/*
 * Abstract Room database whose only member returns an LdbQuestionDao.
 */
package com.bradevan.hoingu.data.dao;

import android.arch.persistence.room.RoomDatabase;

public abstract class LdbQuestionDb extends RoomDatabase {
    public abstract LdbQuestionDao getLdbQuestionDao();
}
