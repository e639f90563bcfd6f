/*
 * Declares the Question data operations: inserting one question or a list, and five queries that
 * each return a list of questions.
 */
package com.bradevan.hoingu.data.dao;

import com.bradevan.hoingu.data.model.Question;

import java.util.List;

public interface QuestionDao {
    void insertQuestions(List<Question> questions);
    void insertQuestion(Question q);
    List<Question> getPlainQuestions();
    List<Question> getHoiKhonQuestions();
    List<Question> getSensitiveQuestions();
    List<Question> getPassedQuestions();
    List<Question> getUnpassedQuestions();
}
