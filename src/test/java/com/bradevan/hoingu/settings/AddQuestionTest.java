/*
 * Robolectric tests for the "add question" entry in settings. They cover the gate on score and
 * ban, the rules screen, form validation, the emoji picker and the document written to
 * temp_questions. Each test writes Lan's profile to Firestore, starts MainActivity and reaches the
 * entry through SettingsTest's helpers. The readPolicyQuestion preference decides whether the tap
 * opens POLICY or goes straight to the ADD_QUESTION form. pickEmoji runs SelectEmoActivity for
 * real and feeds its result back to the main activity.
 */
package com.bradevan.hoingu.settings;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.bradevan.hoingu.AppScreens;
import com.bradevan.hoingu.R;
import com.bradevan.hoingu.util.Phrases;
import com.bradevan.hoingu.util.Prefs;
import com.bradevan.hoingu.view.MainActivity;
import com.bradevan.hoingu.view.SelectEmoActivity;
import com.google.firebase.Timestamp;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.FirebaseFirestore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static android.content.DialogInterface.BUTTON_POSITIVE;
import static com.bradevan.hoingu.AppScreens.find;
import static com.bradevan.hoingu.AppScreens.message;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Settings' "add question": who may add one, the form with its emoji picker, and what is sent. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class AddQuestionTest {

    @Test
    public void confirmedQuestionGoesToTempQuestionsWithTheLetterOfTheAnswer() {
        // A score of 150 with no ban passes the gate, and useSensitive is true in this test only.
        MainActivity activity = startAs(150, null, true);
        // With this preference set, the tap skips POLICY and opens the form directly.
        Prefs.saveBoolean("readPolicyQuestion", true);
        tapAddQuestion(activity);
        View form = AppScreens.fragment(activity, "ADD_QUESTION").getView();
        fill(activity, form, "Con gì có bốn chân?", "Con mèo", "Con gà", "Con cá", "Con rắn");
        type(activity, form, R.string.layout_explanation, "Mèo có bốn chân");
        pickEmoji(activity, form, R.string.layout_emo_question, 5);
        pickEmoji(activity, form, R.string.layout_emo_answer, 86);
        ViewGroup sensitiveRow = (ViewGroup) find(form, activity.getString(R.string.layout_sensitive)).getParent();
        // The sensitive switch is the second child of the row whose label is layout_sensitive.
        sensitiveRow.getChildAt(1).performClick();

        AppScreens.tap(form, activity.getString(R.string.layout_send));
        // The send tap only opens a confirmation, and nothing is written until it is accepted.
        AppScreens.answer(AppScreens.latestDialog(), BUTTON_POSITIVE);

        assertEquals(activity.getString(R.string.create_question_success), message());
        assertNull(AppScreens.fragment(activity, "ADD_QUESTION"));
        List<Map<String, Object>> sent = AppScreens.documents("temp_questions");
        assertEquals(1, sent.size());
        Map<String, Object> question = sent.get(0);
        assertEquals("Con gì có bốn chân?", question.get("cauhoi"));
        assertEquals("Con mèo", question.get("a"));
        assertEquals("Con rắn", question.get("d"));
        // The answer is stored as a letter, here a, not as the option text.
        assertEquals("a", question.get("dapan"));
        assertEquals("Mèo có bốn chân", question.get("giaiThich"));
        assertEquals(5L, ((Number) question.get("emoTrc")).longValue());
        assertEquals(86L, ((Number) question.get("emoSau")).longValue());
        assertEquals(true, question.get("sensitive"));
        assertEquals("Lan", question.get("nick"));
        assertEquals(FirebaseAuth.getInstance().getCurrentUser().getUid(), question.get("userId"));
    }

    @Test
    public void addingNeedsAHundredPointsNoBanAndTheRulesRead() {
        // A score of 99, one under the threshold, gives not_enough_score and never opens POLICY.
        MainActivity activity = startAs(99, null, false);
        tapAddQuestion(activity);
        assertEquals(activity.getString(R.string.not_enough_score), message());
        assertNull(AppScreens.fragment(activity, "POLICY"));

        // Timestamp takes seconds, so this ban ends 86400 seconds, one day, from now.
        Timestamp banTill = new Timestamp(System.currentTimeMillis() / 1000 + 86400, 0);
        setUser(500, banTill, false);
        // A fresh activity is started after each setUser, so the screen reflects the profile just
        // written.
        activity = AppScreens.start();
        tapAddQuestion(activity);
        View rules = AppScreens.fragment(activity, "POLICY").getView();
        TextView notice = rules.findViewById(R.id.tvBanned);
        assertTrue(notice.isShown());
        // The ban notice must contain the end date formatted as dd/MM/yyyy.
        assertTrue(notice.getText().toString().contains(new SimpleDateFormat("dd/MM/yyyy").format(banTill.toDate())));
        AppScreens.tap(rules, activity.getString(R.string.layout_back));
        assertNull(AppScreens.fragment(activity, "POLICY"));
        assertNotNull(AppScreens.fragment(activity, "SETTINGS"));

        setUser(500, null, false);
        activity = AppScreens.start();
        tapAddQuestion(activity);
        rules = AppScreens.fragment(activity, "POLICY").getView();
        assertNotNull(find(rules, activity.getString(R.string.create_question)));
        // Without a ban the notice stays hidden and the rules screen shows the create button
        // instead of opening the form.
        assertFalse(rules.findViewById(R.id.tvBanned).isShown());
        assertNull(AppScreens.fragment(activity, "ADD_QUESTION"));
    }

    @Test
    public void formRefusesMissingFieldsAndBlockedWords() {
        MainActivity activity = startAs(150, null, false);
        Prefs.saveBoolean("readPolicyQuestion", true);
        tapAddQuestion(activity);
        View form = AppScreens.fragment(activity, "ADD_QUESTION").getView();
        // An empty option d is enough to refuse with check_content_question.
        fill(activity, form, "Con gì có bốn chân?", "Con mèo", "Con gà", "Con cá", "");
        AppScreens.tap(form, activity.getString(R.string.layout_send));
        assertEquals(activity.getString(R.string.check_content_question), message());

        // Any text that contains the first entry of Phrases.curseWords gives check_bad_words, and
        // the form stays open with nothing sent.
        type(activity, form, R.string.layout_option_d, "Con " + Phrases.curseWords.get(0));
        AppScreens.tap(form, activity.getString(R.string.layout_send));
        assertEquals(activity.getString(R.string.check_bad_words), message());
        assertNotNull(AppScreens.fragment(activity, "ADD_QUESTION"));
        assertEquals(0, AppScreens.documents("temp_questions").size());
    }

    /** Signs "Lan" in with the given profile already on the server, starts the app and opens the settings. */
    private static MainActivity startAs(int totalScore, Timestamp banTill, boolean useSensitive) {
        // The local sign-in must come first, because setUser keys the document by the current
        // user's uid.
        FirebaseAuth.getInstance().signInLocalUser("Lan");
        setUser(totalScore, banTill, useSensitive);
        return AppScreens.start();
    }

    private static void setUser(int totalScore, Timestamp banTill, boolean useSensitive) {
        Map<String, Object> user = new HashMap<>();
        user.put("name", "Lan");
        user.put("totalScore", totalScore);
        // A null banTill is written as the field's value, which the gate treats as no ban.
        user.put("banTill", banTill);
        user.put("useSensitive", useSensitive);
        FirebaseFirestore.getInstance().collection("users")
                .document(FirebaseAuth.getInstance().getCurrentUser().getUid()).set(user);
        AppScreens.idle();
    }

    private static void tapAddQuestion(MainActivity activity) {
        SettingsTest.openSettings(activity);
        SettingsTest.tapRow(activity, R.string.menu_add_question);
    }

    private static void fill(MainActivity activity, View form, String question, String a, String b, String c, String d) {
        type(activity, form, R.string.layout_question_hint, question);
        type(activity, form, R.string.layout_option_a, a);
        type(activity, form, R.string.layout_option_b, b);
        type(activity, form, R.string.layout_option_c, c);
        type(activity, form, R.string.layout_option_d, d);
    }

    private static void type(MainActivity activity, View form, int hint, String text) {
        ((EditText) find(form, activity.getString(hint))).setText(text);
    }

    /** Taps the emoji picture, taps the emoji at the index in SelectEmoActivity and hands its result back. */
    private static void pickEmoji(MainActivity activity, View form, int picture, int index) {
        AppScreens.tap(form, activity.getString(picture));
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        // The picker is built from the intent the form started, so it sees the same extras.
        ActivityController<SelectEmoActivity> picker = Robolectric.buildActivity(SelectEmoActivity.class, request.intent).setup();
        GridView grid = picker.get().findViewById(R.id.gridView);
        // The grid has 87 emoji, so index has to stay below 87.
        assertEquals(87, grid.getAdapter().getCount());
        // The position and the id passed are both index, with a view the adapter builds for that
        // position.
        grid.performItemClick(grid.getAdapter().getView(index, null, grid), index, index);
        assertTrue(picker.get().isFinishing());
        ShadowActivity result = shadowOf(picker.get());
        // The picker's result code and intent are handed to the main activity as if the picker had
        // returned.
        shadowOf(activity).receiveResult(request.intent, result.getResultCode(), result.getResultIntent());
        AppScreens.idle();
    }
}
