/*
 * Saves and loads LdbBestScore rows through a Room database, keeping uid, name, ava and score as
 * text columns. The constructor prepares one insertion adapter that insertLdbBestScores reuses for
 * each batch. getLdbBestScores runs a fixed query and builds one object from each cursor row.
 */
package com.bradevan.hoingu.data.dao;

import com.bradevan.hoingu.data.model.LdbBestScore;

import java.util.List;

/**
 * Declares listing stored LdbBestScore rows and inserting a list of them.
 */
public interface LdbBestScoreDao {
    List<LdbBestScore> getLdbBestScores();

    void insertLdbBestScores(List<LdbBestScore> s);
}
