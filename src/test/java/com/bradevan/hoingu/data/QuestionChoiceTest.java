/*
 * Saves four questions (one plain, one sensitive, one hoiKhon, one already passed) into
 * QuizRepository. For each of the four on/off pairs of the two preferences, it checks which
 * unplayed question ids the repository returns. Finally it checks that the passed one comes only
 * from getPassedQuestions. The preferences are written right before each read, so every
 * getFilteredQuestions call sees the current pair.
 */
package com.bradevan.hoingu.data;

import com.bradevan.hoingu.data.firestore.QuizRepository;
import com.bradevan.hoingu.data.model.Question;
import com.bradevan.hoingu.util.Prefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

import static com.bradevan.hoingu.AppScreens.ids;
import static org.junit.Assert.assertEquals;

/** The game's unplayed questions follow the useSensitive and useHoiKhon preferences. */
@RunWith(RobolectricTestRunner.class)
public class QuestionChoiceTest {

    /**
     * Builds a question with just an id and the three flags the test varies.
     */
    private static Question question(String id, boolean sensitive, boolean hoiKhon, boolean passed) {
        Question question = new Question();
        question.setQuestionId(id);
        question.setSensitive(sensitive);
        question.setHoiKhon(hoiKhon);
        question.setPassed(passed);
        return question;
    }

    private static List<String> chosen(boolean useSensitive, boolean useHoiKhon) {
        Prefs.saveBoolean("useSensitive", useSensitive);
        Prefs.saveBoolean("useHoiKhon", useHoiKhon);
        // ids keeps the order the repository returns, so the expectations below also fix the
        // order: hoiKhon comes before plain whenever both are included.
        return ids(QuizRepository.getInstance().getFilteredQuestions());
    }

    @Test
    public void unplayedQuestionsFollowThePreferences() {
        QuizRepository.getInstance().saveQuestions(Arrays.asList(question("plain", false, false, false),
                question("sensitive", true, false, false), question("hoiKhon", false, true, false),
                question("passed", false, false, true)));

        // The passed question appears in none of the four combinations, whatever the preferences.
        assertEquals(Arrays.asList("plain"), chosen(false, false));
        assertEquals(Arrays.asList("plain", "sensitive"), chosen(true, false));
        assertEquals(Arrays.asList("hoiKhon", "plain"), chosen(false, true));
        assertEquals(Arrays.asList("hoiKhon", "plain", "sensitive"), chosen(true, true));
        assertEquals(Arrays.asList("passed"), ids(QuizRepository.getInstance().getPassedQuestions()));
    }
}
