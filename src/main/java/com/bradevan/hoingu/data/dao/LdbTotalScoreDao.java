package com.bradevan.hoingu.data.dao;

import com.bradevan.hoingu.data.model.LdbTotalScore;

import java.util.List;

/**
 * Declares reading stored LdbTotalScore rows and inserting a list of them.
 */
public interface LdbTotalScoreDao {
    List<LdbTotalScore> getLdbTotalScores();

    void insertLdbTotalScores(List<LdbTotalScore> s);
}
