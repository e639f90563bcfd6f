/*
 * Checks that starting MainActivity fetches the question pack named by the settings/game_settings
 * document and stores its questions in Room, which questionTexts reads back through
 * QuizRepository. AppScreens.waitForPack reports whether that fetch succeeded. Pointing the config
 * at a missing file, or removing the config document, makes the fetch fail, so the error dialog,
 * the retry and the default settings can be checked.
 */
package com.bradevan.hoingu.viewmodel;

import android.arch.lifecycle.ViewModelProviders;
import android.content.DialogInterface;
import android.view.View;

import com.bradevan.hoingu.AppScreens;
import com.bradevan.hoingu.R;
import com.bradevan.hoingu.data.firestore.QuizRepository;
import com.bradevan.hoingu.data.model.Question;
import com.bradevan.hoingu.data.model.RemoteConfig;
import com.bradevan.hoingu.util.Prefs;
import com.bradevan.hoingu.view.MainActivity;
import com.google.firebase.firestore.FirebaseFirestore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The question pack: settings/game_settings names it in Storage, the first run saves it into Room. */
@RunWith(RobolectricTestRunner.class)
public class QuestionPackTest {

    @Test
    public void firstRunSavesTheConfiguredPackIntoRoom() throws Exception {
        AppScreens.start();
        assertTrue(AppScreens.waitForPack());
        List<String> questions = questionTexts();
        // 104 is the number of questions in packs/questions.db, the pack the config names by
        // default.
        assertEquals(104, questions.size());
        assertTrue(questions.contains("Thủ đô của Việt Nam là thành phố nào?"));
    }

    @Test
    public void playBeforeThePackIsReadyShowsTheErrorAndFetchesItAgainAndAReadyAppNeverFetchesIt() throws Exception {
        config().update("name", "packs/missing.db");
        MainActivity activity = AppScreens.startSignedIn("Lan");
        assertFalse(AppScreens.waitForPack());
        assertEquals(0, questionTexts().size());

        // Restoring the real pack name before tapping play lets the retry that the dialog triggers
        // succeed.
        config().update("name", "packs/questions.db");
        View menu = AppScreens.fragment(activity, "MAIN_MENU").getView();
        AppScreens.tap(menu, activity.getString(R.string.layout_play));
        assertTrue(AppScreens.latestDialog().isShowing());
        assertEquals(activity.getString(R.string.init_question), AppScreens.message());
        // Without a pack the game screen is not opened.
        assertNull(AppScreens.fragment(activity, "GAME"));
        AppScreens.answer(AppScreens.latestDialog(), DialogInterface.BUTTON_POSITIVE);
        assertTrue(AppScreens.waitForPack());
        assertEquals(104, questionTexts().size());
        AppScreens.tap(menu, activity.getString(R.string.layout_play));
        assertNotNull(AppScreens.fragment(activity, "GAME"));

        // A second start with the pack already stored: the count staying at 104 shows that no
        // second copy was added.
        AppScreens.start();
        AppScreens.waitForPack();
        assertEquals(104, questionTexts().size());
    }

    @Test
    public void missingConfigFallsBackToTheDefaults() throws Exception {
        // Removes the settings/game_settings entry from FirebaseFirestore's private documents map,
        // so the app finds no config document at all.
        Field documents = FirebaseFirestore.class.getDeclaredField("documents");
        documents.setAccessible(true);
        ((Map<?, ?>) documents.get(FirebaseFirestore.getInstance())).remove("settings/game_settings");
        MainActivity activity = AppScreens.start();
        assertFalse(AppScreens.waitForPack());
        RemoteConfig config = ViewModelProviders.of(activity).get(CommonVM.class).remoteConfig.getValue();
        // The defaults are 180000 ms, a three-minute interstitial delay, with 5 native ads and a
        // report limit of 5.
        assertEquals(180000, config.getInterstitialDelayMillis());
        assertEquals(5, config.getNativeAdsCount());
        assertEquals(5, config.getReportLimit());
    }

    private static com.google.firebase.firestore.DocumentReference config() {
        return FirebaseFirestore.getInstance().collection("settings").document("game_settings");
    }

    /** Every unplayed question in Room. */
    private static List<String> questionTexts() {
        // Both preferences are set true before filtering so the count does not depend on their
        // defaults; the change lasts for the rest of the test.
        Prefs.saveBoolean("useSensitive", true);
        Prefs.saveBoolean("useHoiKhon", true);
        List<String> texts = new ArrayList<>();
        for (Question question : QuizRepository.getInstance().getFilteredQuestions()) texts.add(question.getCauhoi());
        return texts;
    }
}
