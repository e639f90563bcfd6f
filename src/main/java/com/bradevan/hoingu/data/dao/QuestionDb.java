/*
 * Abstract Room database whose only member returns the QuestionDao.
 */
package com.bradevan.hoingu.data.dao;

import android.arch.persistence.room.RoomDatabase;

public abstract class QuestionDb extends RoomDatabase {
    public abstract QuestionDao getQuestionDao();
}
