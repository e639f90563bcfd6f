/*
 * Single access point that builds five Room databases, one per leaderboard kind plus one for
 * questions, and sends each read or write to the matching DAO. The first getInstance call
 * constructs the object and all five databases; later calls reuse it. Leaderboard rows are saved
 * and fetched by type, while questions are saved, marked passed and filtered by two preference
 * switches. Every database allows main-thread queries, so each method here runs its SQL on the
 * calling thread.
 */
package com.bradevan.hoingu.data.firestore;

import android.arch.persistence.room.Room;

import com.bradevan.hoingu.HoiNguApp;
import com.bradevan.hoingu.data.dao.LdbBestScoreDb;
import com.bradevan.hoingu.data.dao.LdbLikeDb;
import com.bradevan.hoingu.data.dao.LdbQuestionDb;
import com.bradevan.hoingu.data.dao.LdbTotalScoreDb;
import com.bradevan.hoingu.data.dao.QuestionDb;
import com.bradevan.hoingu.data.model.Ldb;
import com.bradevan.hoingu.data.model.Question;
import com.bradevan.hoingu.util.Logger;
import com.bradevan.hoingu.util.Prefs;
import com.bradevan.hoingu.viewmodel.LeaderboardViewModel;

import java.util.ArrayList;
import java.util.List;

public class QuizRepository {

    private final LdbBestScoreDb bestScoreDb;
    private final LdbLikeDb likeDb;
    private final LdbQuestionDb ldbQuestionDb;
    private final LdbTotalScoreDb totalScoreDb;
    private final QuestionDb questionDb;
    /**
     * Null until the first getInstance call creates the instance.
     */
    private static QuizRepository instance = null;

    private QuizRepository() {
        // Each database gets its own file, named after its table; allowMainThreadQueries turns off
        // Room's check that throws when a query runs on the main thread.
        bestScoreDb = Room.databaseBuilder(HoiNguApp.getContext(),
                LdbBestScoreDb.class, "LdbBestScore").allowMainThreadQueries().build();
        likeDb = Room.databaseBuilder(HoiNguApp.getContext(),
                LdbLikeDb.class, "LdbLike").allowMainThreadQueries().build();
        ldbQuestionDb = Room.databaseBuilder(HoiNguApp.getContext(),
                LdbQuestionDb.class, "LdbQuestion").allowMainThreadQueries().build();
        totalScoreDb = Room.databaseBuilder(HoiNguApp.getContext(),
                LdbTotalScoreDb.class, "LdbTotalScore").allowMainThreadQueries().build();
        questionDb = Room.databaseBuilder(HoiNguApp.getContext(),
                QuestionDb.class, "Question").allowMainThreadQueries().build();
    }

    public static QuizRepository getInstance() {
        // Construction happens only on the first call; every later call returns the same object
        // and the same five databases.
        if(instance == null)
            instance = new QuizRepository();
        return instance;
    }

    /**
     * Returns a raw List whose element type depends on the tab, taken straight from the matching
     * DAO.
     */
    public List getLeaderboard(LeaderboardViewModel.LeaderboardTab leaderboardTab) {
        switch (leaderboardTab.getType()) {
            case QUESTIONS: return ldbQuestionDb.getLdbQuestionDao().getLdbQuestions();
            case BEST_SCORE: return bestScoreDb.getBestScoreDao().getLdbBestScores();
            case LIKES: return likeDb.getLikeDao().getLdbLikes();
            case TOTAL_SCORE: return totalScoreDb.getTotalScoreDao().getLdbTotalScores();
            // A tab type without its own case shows the best-score list.
            default: return bestScoreDb.getBestScoreDao().getLdbBestScores();
        }
    }

    /**
     * Mutates the caller's object before saving, so the caller also sees passed set to true.
     */
    public void markPassed(Question question) {
        question.setPassed(true);
        questionDb.getQuestionDao().insertQuestion(question);
    }

    public void saveQuestions(List<Question> questions) {
        questionDb.getQuestionDao().insertQuestions(questions);
    }

    /**
     * items is raw and goes straight to the DAO for that type, so it must hold that table's model
     * objects; a type without a case stores nothing.
     */
    public void saveLeaderboard(List items, Ldb.TYPE type) {
        switch (type) {
            case QUESTIONS:
                ldbQuestionDb.getLdbQuestionDao().insertLdbQuestions(items);
                break;
            case BEST_SCORE:
                bestScoreDb.getBestScoreDao().insertLdbBestScores(items);
                break;
            case LIKES:
                likeDb.getLikeDao().insertLdbLikes(items);
                break;
            case TOTAL_SCORE:
                totalScoreDb.getTotalScoreDao().insertLdbTotalScores(items);
                break;
        }
    }

    public List<Question> getPassedQuestions() {
        // Reads only from the question database; leaderboard tables are not involved.
        return questionDb.getQuestionDao().getPassedQuestions();
    }

    /**
     * Two preferences choose the set. Both on gives every unpassed question. Both off gives only
     * plain questions. Exactly one on gives plain questions plus one extra query's rows.
     */
    public List<Question> getFilteredQuestions() {
        boolean sensitive = Prefs.getBoolean("useSensitive");
        boolean hoiKhon = Prefs.getBoolean("useHoiKhon");
        List<Question> questions;
        // Example: useSensitive true and useHoiKhon false fail the first two tests, so the else
        // branch takes plain questions and appends the sensitive query's rows.
        if(sensitive && hoiKhon) {
            Logger.debug("useSensitive && useHoiKhon");
            questions = questionDb.getQuestionDao().getUnpassedQuestions();
        } else if(!sensitive && !hoiKhon) {
            Logger.debug("!useSensitive && !useHoiKhon");
            questions = questionDb.getQuestionDao().getPlainQuestions();
        } else {
            // Copied into a new ArrayList so the appended rows go into a list owned here, not the
            // one the DAO returned.
            questions = new ArrayList(questionDb.getQuestionDao().getPlainQuestions());
            if(sensitive) {
                Logger.debug("useSensitive");
                questions.addAll(questionDb.getQuestionDao().getSensitiveQuestions());
            } else {
                Logger.debug("useHoiKhon");
                questions.addAll(questionDb.getQuestionDao().getHoiKhonQuestions());
            }
        }
        return questions;
    }

}
