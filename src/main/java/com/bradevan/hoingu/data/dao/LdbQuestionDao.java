package com.bradevan.hoingu.data.dao;

import com.bradevan.hoingu.data.model.LdbQuestion;

import java.util.List;

/**
 * Declares listing stored LdbQuestion rows and inserting a list of them.
 */
public interface LdbQuestionDao {
    List<LdbQuestion> getLdbQuestions();

    void insertLdbQuestions(List<LdbQuestion> s);
}
