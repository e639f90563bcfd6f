/*
 * Plays the quiz through the main activity under Robolectric, the way a user would. Each test
 * launches the app, signs in, taps Play, and then checks the game, game-over and leaderboard
 * fragments by their tags and the text on screen. A before-each hook records every MediaPlayer the
 * app creates and counts every sound loaded into one, so music and effects can be checked without
 * real audio. The private helpers all read the shared activity and controller fields, so start or
 * startToPlay must run before any of them. The game draws its questions from the QuizRepository
 * singleton and from Firestore documents that approve writes.
 */
package com.bradevan.hoingu.game;

import android.app.AlertDialog;
import android.arch.lifecycle.ViewModelProviders;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import com.bradevan.hoingu.AppScreens;
import com.bradevan.hoingu.R;
import com.bradevan.hoingu.data.firestore.QuizRepository;
import com.bradevan.hoingu.data.model.Question;
import com.bradevan.hoingu.data.model.UserInfo;
import com.bradevan.hoingu.util.MediaUtils;
import com.bradevan.hoingu.util.Prefs;
import com.bradevan.hoingu.view.MainActivity;
import com.bradevan.hoingu.viewmodel.CommonVM;
import com.facebook.AccessToken;
import com.facebook.FacebookActivity;
import com.facebook.FacebookSdk;
import com.facebook.internal.NativeAppCallAttachmentStore;
import com.firebase.ui.auth.SignInActivity;
import com.google.android.gms.ads.MobileAds;
import com.google.firebase.Timestamp;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.FirebaseFirestore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.awt.image.BufferedImage;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import javax.imageio.ImageIO;

import static com.bradevan.hoingu.AppScreens.answer;
import static com.bradevan.hoingu.AppScreens.document;
import static com.bradevan.hoingu.AppScreens.ids;
import static com.bradevan.hoingu.AppScreens.loseAllLives;
import static com.bradevan.hoingu.AppScreens.message;
import static com.bradevan.hoingu.AppScreens.question;
import static com.bradevan.hoingu.AppScreens.rightOption;
import static com.bradevan.hoingu.AppScreens.wrongOption;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The quiz game, played from the main menu's Play button as a user plays it. */
@RunWith(RobolectricTestRunner.class)
public class GameTest {

    /**
     * The controller is kept so a test can drive the lifecycle later, as the score test does with
     * pause before it reads the user document.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity activity;
    /**
     * The create listener fills this list and nothing ever removes from it, so it also holds
     * players the app has released; musicPlaying therefore also checks isPlaying, not just
     * presence in the list.
     */
    private final List<MediaPlayer> players = new ArrayList<>();
    /**
     * The count rises once for every data source a player opens. Tests compare it before and after
     * an answer to see whether an effect was loaded.
     */
    private int soundsLoaded;

    @Before
    public void hostPlaysSounds() {
        // Robolectric plays no media: each asset counts as a ten-minute sound; the test sees every player
        // and counts the sounds loaded into them.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(600000, 0));
        // Every player is recorded when it is created, before the app sets it up, so even
        // short-lived effect players are seen.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        // The key for each opened descriptor ends with the new count, so the first load gives "#1"
        // and the second "#2". Two loads of the same asset get different keys and are counted
        // twice.
        DataSource.setFileDescriptorTransform((fd, offset) -> fd + "+" + offset + "#" + ++soundsLoaded);
    }

    @Test
    public void playOpensTheGameWithAQuestionItsOptionsTheNumberAndTheLives() throws Exception {
        // Play is tapped only after startToPlay has asserted that the question pack is ready.
        startToPlay();
        tap("MAIN_MENU", activity.getString(R.string.layout_play));

        // The expected texts come from whichever question the game holds, so the test doesn't
        // depend on which one was drawn.
        Question question = question(activity);
        assertNotNull(find("GAME", question.getCauhoi()));
        // The options are compared as sets because the game may show them in shuffled order, as
        // the preferences test proves.
        assertEquals(new HashSet<>(Arrays.asList(question.getA(), question.getB(), question.getC(), question.getD())),
                new HashSet<>(optionTexts()));
        // These labels are the question counter and the number of lives at the start of a game.
        assertNotNull(find("GAME", "Câu 1"));
        assertNotNull(find("GAME", "Mạng: 3"));
    }

    @Test
    public void signedOutPlayAsksToLogInAndItsOkStartsSignIn() throws Exception {
        // The app starts with no user signed in, so tapping Play must ask for a login instead of
        // opening the game.
        start();
        AppScreens.signIn(activity, "");
        assertTrue(AppScreens.waitForPack());
        tap("MAIN_MENU", activity.getString(R.string.layout_play));

        assertEquals(activity.getString(R.string.log_in_to_play), message(dialog()));
        answer(dialog(), DialogInterface.BUTTON_POSITIVE);
        // peek leaves the started intent queued. Only its target class is checked, to confirm that
        // OK launches the sign-in screen.
        Intent signIn = shadowOf(activity).peekNextStartedActivityForResult().intent;
        assertEquals(SignInActivity.class.getName(), signIn.getComponent().getClassName());
        // Once a named user is signed in, Play goes straight to the GAME fragment with no dialog.
        AppScreens.signIn(activity, "Lan");
        tap("MAIN_MENU", activity.getString(R.string.layout_play));
        assertNotNull(AppScreens.fragment(activity, "GAME"));
    }

    @Test
    public void aRightAnswerScoresAndIsPassedAWrongOneCostsALife() throws Exception {
        startToPlay();
        tap("MAIN_MENU", activity.getString(R.string.layout_play));
        Question first = question(activity);
        // Before the answer, the picture shows the emoji given by getEmoTrc. After a right answer
        // it switches to the one given by getEmoSau.
        assertEquals(MediaUtils.emojiUrl(first.getEmoTrc()), emoji());
        tap("GAME", rightOption(first));

        // After a right answer the counter already reads "Câu 2" while the explanation from
        // getGiaiThich is shown and the options are hidden.
        assertNotNull(find("GAME", "Câu 2"));
        assertNotNull(find("GAME", first.getGiaiThich()));
        assertEquals(MediaUtils.emojiUrl(first.getEmoSau()), emoji());
        assertTrue(optionTexts().isEmpty());
        // The question is recorded as passed in the repository as soon as it is answered right,
        // before Next is tapped.
        assertTrue(ids(QuizRepository.getInstance().getPassedQuestions()).contains(first.getQuestionId()));

        tap("GAME", activity.getString(R.string.layout_next));
        Question second = question(activity);
        // Next draws a different question from the one just passed.
        assertNotEquals(first.getQuestionId(), second.getQuestionId());
        assertNotNull(find("GAME", second.getCauhoi()));
        // A wrong answer costs a life, 3 to 2, but does not advance. The counter stays at 2 and
        // the same question stays up with all four options.
        tap("GAME", wrongOption(second));
        assertNotNull(find("GAME", "Mạng: 2"));
        assertNotNull(find("GAME", "Câu 2"));
        assertNotNull(find("GAME", second.getCauhoi()));
        assertEquals(4, new HashSet<>(optionTexts()).size());
    }

    @Test
    public void unplayedQuestionsFollowThePreferencesThenPassedAndApprovedOnesComeInTillNoneIsLeft() throws Exception {
        // A question approved before the game starts. The one approved later, "gau", is created
        // 100 seconds after it, which gives the two a fixed order by createdAt.
        approve("meo", 1500000000);
        // With useHoiKhon off, no question whose isHoiKhon is true should come up, and no
        // sensitive one either, as asserted below.
        Prefs.saveBoolean("useHoiKhon", false);
        startToPlay();

        tap("MAIN_MENU", activity.getString(R.string.layout_play));
        Set<String> passed = new HashSet<>();
        boolean shuffled = false;
        // First game: 83 right answers. Every one must be a different question and none may be
        // sensitive or isHoiKhon.
        for (int i = 0; i < 83; i++) {
            Question question = question(activity);
            assertFalse(question.isSensitive() || question.isHoiKhon());
            // The flag becomes true as soon as one round shows its options in an order other than
            // A to D. If all 83 rounds kept that order, the assertion after the loop fails.
            shuffled |= !optionTexts().equals(Arrays.asList(question.getA(), question.getB(), question.getC(), question.getD()));
            // The last round, i = 82, is answered without Next, so the game is still open when the
            // test presses back.
            passed.add(playRight(i < 82));
        }
        assertEquals(83, passed.size());
        assertTrue(shuffled);
        // After those 83, the approved question "meo" has not been played yet but still waits in
        // the filtered list.
        assertTrue(ids(QuizRepository.getInstance().getFilteredQuestions()).contains("meo"));
        // Back, then the positive button, leaves the game, as the back-button test shows.
        activity.onBackPressed();
        answer(dialog(), DialogInterface.BUTTON_POSITIVE);
        // "gau" is approved only after the first game has ended.
        approve("gau", 1500000100);

        tap("MAIN_MENU", activity.getString(R.string.layout_play));
        Set<String> second = new HashSet<>();
        // Second game: 84 right answers, each followed by Next. The 84th leads to game over.
        for (int i = 0; i < 84; i++) second.add(playRight(true));
        passed.add("meo");
        // The second game replays the 83 passed questions plus "meo", which is 84 in all, and
        // nothing else. "gau", approved later, is the only question left in the filtered list.
        assertEquals(passed, second);
        assertNotNull(find("GAME_OVER", "Điểm: 84"));
        assertEquals(Collections.singletonList("gau"), ids(QuizRepository.getInstance().getFilteredQuestions()));
    }

    @Test
    public void punchesOnThePictureCountAndTheThirtiethMakesItSurrenderThreeTimes() throws Exception {
        startToPlay();
        tap("MAIN_MENU", activity.getString(R.string.layout_play));
        // Each round: 5 punches show emoji 17, 24 more (29 in total) still leave four options, and
        // the 30th makes the question surrender. Because this happens again in every round after
        // Next, the punch count starts over with each question.
        for (int surrender = 0; surrender < 3; surrender++) {
            punch(5);
            assertEquals(MediaUtils.emojiUrl(17), emoji());
            punch(24);
            assertEquals(4, optionTexts().size());
            punch(1);
            assertNotNull(find("GAME", activity.getString(R.string.surrender)));
            assertEquals(MediaUtils.emojiUrl(2), emoji());
            assertTrue(optionTexts().isEmpty());
            // The surrendered question's id is kept to prove that Next moves on to another one.
            String skipped = question(activity).getQuestionId();
            tap("GAME", activity.getString(R.string.layout_next));
            assertNotEquals(skipped, question(activity).getQuestionId());
            // A surrendered question scores nothing, so the counter is still at "Câu 1".
            assertNotNull(find("GAME", "Câu 1"));
        }
        // After three surrenders, a fourth set of 30 punches no longer makes the question give up,
        // and its four options stay.
        punch(30);
        assertNull(find("GAME", activity.getString(R.string.surrender)));
        assertEquals(4, optionTexts().size());
    }

    @Test
    public void theSoundButtonSwitchesTheMusicAndTheEffects() throws Exception {
        startToPlay();
        tap("MAIN_MENU", activity.getString(R.string.layout_play));
        // Music counts as any recorded player that is both looping and playing.
        assertTrue(musicPlaying());

        tap("GAME", activity.getString(R.string.layout_sound));
        assertFalse(musicPlaying());
        // One button turns off both the bgSound and fxSound preferences.
        assertFalse(Prefs.getBoolean("bgSound") || Prefs.getBoolean("fxSound"));
        // The button's icon must be the sound-off drawable.
        assertEquals(R.drawable.ic_sound_off, shadowOf(((ImageView) find("GAME", activity.getString(R.string.layout_sound))).getDrawable()).getCreatedFromResId());
        // With sound off, answering right must not load any effect, so the count stays the same.
        int sounds = soundsLoaded;
        playRight(true);
        assertEquals(sounds, soundsLoaded);

        tap("GAME", activity.getString(R.string.layout_sound));
        assertTrue(musicPlaying());
        assertTrue(Prefs.getBoolean("bgSound") && Prefs.getBoolean("fxSound"));
        sounds = soundsLoaded;
        // With sound back on, a right answer without Next loads exactly one effect: the count
        // rises by one. Skipping Next keeps any sound from the next question out of the count.
        playRight(false);
        assertEquals(sounds + 1, soundsLoaded);
    }

    @Test
    public void reportingAnApprovedQuestionCountsTheReportAfterTheConfirm() throws Exception {
        // The approved question is in Firestore before the app starts. The first game is left at
        // once and a second one started, and the loop then answers right until "meo" is shown.
        approve("meo", 1500000000);
        startToPlay();
        tap("MAIN_MENU", activity.getString(R.string.layout_play));
        activity.onBackPressed();
        answer(dialog(), DialogInterface.BUTTON_POSITIVE);
        tap("MAIN_MENU", activity.getString(R.string.layout_play));
        while (!question(activity).getQuestionId().equals("meo")) playRight(true);

        tap("GAME", activity.getString(R.string.layout_report));
        // Report first asks for confirmation. Nothing is counted until the positive button is
        // tapped.
        assertEquals(activity.getString(R.string.confirm_report_post), message(dialog()));
        answer(dialog(), DialogInterface.BUTTON_POSITIVE);
        assertEquals(activity.getString(R.string.report_success), ShadowToast.getTextOfLatestToast());
        // After the confirm, the question's approved_questions document holds a report count of 1.
        assertEquals(1L, ((Number) document("approved_questions", "meo").get("report")).longValue());
    }

    @Test
    public void shareOpensFacebooksShareDialogWithAScreenshotOfTheGame() throws Exception {
        startToPlay();
        tap("MAIN_MENU", activity.getString(R.string.layout_play));
        // A Facebook user is logged in on this device: with no Facebook app here, the dialog shares through the web.
        AccessToken.setCurrentAccessToken(new AccessToken("token", FacebookSdk.getApplicationId(), "fan", null, null,
                null, null, null, null));
        // The access token is cleared in finally, so it doesn't carry into later tests even if the
        // tap throws.
        try {
            tap("GAME", activity.getString(R.string.layout_share));
        } finally {
            AccessToken.setCurrentAccessToken(null);
        }

        // get removes the started intent from the queue. It must open Facebook's own activity,
        // because the share goes through the web.
        Intent dialog = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(FacebookActivity.class.getName(), dialog.getComponent().getClassName());
        Bundle args = dialog.getBundleExtra("com.facebook.platform.protocol.METHOD_ARGS");
        assertEquals("share", args.getString("action"));
        // The media URI's first path segment is the call's UUID and the second is the attachment
        // name. Together they reopen the stored screenshot.
        List<String> photo = Uri.parse(args.getBundle("params").getStringArray("media")[0]).getPathSegments();
        BufferedImage screenshot = ImageIO.read(NativeAppCallAttachmentStore.openAttachment(UUID.fromString(photo.get(0)), photo.get(1)));
        View game = activity.findViewById(R.id.layoutGame);
        // The screenshot is exactly the size of the game layout.
        assertEquals(game.getWidth(), screenshot.getWidth());
        assertEquals(game.getHeight(), screenshot.getHeight());
        // After sharing, the info layout is left invisible.
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.layoutInfo).getVisibility());
    }

    @Test
    public void losingTheLastLifeSavesTheScoreAndShowsItWithTheRightAnswer() throws Exception {
        // With showCorrectAnswer on, game over shows "Đáp án:" followed by the right option.
        Prefs.saveBoolean("showCorrectAnswer", true);
        startToPlay();
        tap("MAIN_MENU", activity.getString(R.string.layout_play));
        playRight(true);
        playRight(true);
        // The right option is read before the lives run out, because the GAME fragment is gone
        // after that.
        String right = rightOption(question(activity));
        loseAllLives(activity);

        assertNull(AppScreens.fragment(activity, "GAME"));
        assertNotNull(find("GAME_OVER", "Điểm: 2"));
        assertNotNull(find("GAME_OVER", "Cao nhất: 2"));
        assertNotNull(find("GAME_OVER", "Đáp án: " + right));
        // Two right answers on a fresh device make the score, the best score and the total all 2.
        assertEquals(Arrays.asList(2, 2, 2), Arrays.asList(Prefs.getScore(), Prefs.getMaxScore(), Prefs.getTotalScore()));
        UserInfo profile = ViewModelProviders.of(activity).get(CommonVM.class).userInfo.getValue();
        assertEquals(Arrays.asList(2, 2), Arrays.asList(profile.getBestScore(), profile.getTotalScore()));

        // The user document is read only after pause. By then its bestScore and totalScore must
        // both be 2.
        controller.pause();
        Map<String, Object> user = document("users", FirebaseAuth.getInstance().getCurrentUser().getUid());
        assertEquals(Arrays.asList(2L, 2L), Arrays.asList(((Number) user.get("bestScore")).longValue(),
                ((Number) user.get("totalScore")).longValue()));
    }

    @Test
    public void theGameOverButtonsOpenTheLeaderboardGoHomeAndPlayAgainWithTheBestKept() throws Exception {
        startToPlay();
        tap("MAIN_MENU", activity.getString(R.string.layout_play));
        // One right answer, then all lives lost: best 1, total 1.
        playRight(true);
        loseAllLives(activity);
        tap("GAME_OVER", activity.getString(R.string.layout_leaderboard));
        assertNotNull(AppScreens.fragment(activity, "LEADERBOARD"));
        // Back from the leaderboard returns to game over. idle runs the pending fragment
        // transaction before the check.
        activity.onBackPressed();
        AppScreens.idle();
        assertNull(AppScreens.fragment(activity, "LEADERBOARD"));

        // Play again starts over at "Câu 1" with three lives.
        tap("GAME_OVER", activity.getString(R.string.layout_play_again));
        assertNotNull(find("GAME", "Câu 1"));
        assertNotNull(find("GAME", "Mạng: 3"));
        loseAllLives(activity);
        // The new game scores 0, but the best stays 1 and the total stays 1 + 0 = 1.
        assertNotNull(find("GAME_OVER", "Điểm: 0"));
        assertNotNull(find("GAME_OVER", "Cao nhất: 1"));
        assertEquals(1, Prefs.getTotalScore());

        // Home removes game over and empties the back stack, and the music stops.
        tap("GAME_OVER", activity.getString(R.string.layout_home));
        assertNull(AppScreens.fragment(activity, "GAME_OVER"));
        assertEquals(0, activity.getSupportFragmentManager().getBackStackEntryCount());
        assertFalse(musicPlaying());
    }

    @Test
    public void keepPlayingShowsTheErrorWhenNoVideoFillsAndContinuesWithTheScoreOnlyAfterAWatchedOne() throws Exception {
        startToPlay();
        tap("MAIN_MENU", activity.getString(R.string.layout_play));
        playRight(true);
        loseAllLives(activity);
        tap("GAME_OVER", activity.getString(R.string.layout_keep_playing));
        assertEquals(activity.getString(R.string.confirm_keep_playing), message(dialog()));
        answer(dialog(), DialogInterface.BUTTON_POSITIVE);
        // One second of main-looper time lets the video load attempt finish. With no fill, the
        // error dialog replaces the confirmation.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(activity.getString(R.string.error_cannot_load_video), message(dialog()));
        answer(dialog(), DialogInterface.BUTTON_POSITIVE);

        // Fill is switched on in try/finally so the flag doesn't leak into later tests.
        MobileAds.setFillForTest(true);
        try {
            tap("GAME_OVER", activity.getString(R.string.layout_play_again));
            playRight(true);
            playRight(true);
            loseAllLives(activity);
            // This idle gives the new video time to load before Keep playing is tapped.
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            tap("GAME_OVER", activity.getString(R.string.layout_keep_playing));
            answer(dialog(), DialogInterface.BUTTON_POSITIVE);
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        } finally {
            MobileAds.setFillForTest(false);
        }
        // A watched video resumes the game with its score. Two right answers left the counter at
        // "Câu 3", and one life comes back.
        assertNotNull(find("GAME", "Câu 3"));
        assertNotNull(find("GAME", "Mạng: 1"));
        tap("GAME", wrongOption(question(activity)));
        // With one life, a single wrong answer ends the game again at score 2.
        assertNotNull(find("GAME_OVER", "Điểm: 2"));

        // The next video has loaded; closed before its end, it gives no reward and the game stays over.
        MobileAds.setClosedEarlyForTest(true);
        try {
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            tap("GAME_OVER", activity.getString(R.string.layout_keep_playing));
            answer(dialog(), DialogInterface.BUTTON_POSITIVE);
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        } finally {
            MobileAds.setClosedEarlyForTest(false);
        }
        // A video closed early gives no reward: GAME doesn't come back and game over still shows
        // 2.
        assertNull(AppScreens.fragment(activity, "GAME"));
        assertNotNull(find("GAME_OVER", "Điểm: 2"));
    }

    @Test
    public void backDuringAGameAsksWhetherToLeaveAndYesLeaves() throws Exception {
        startToPlay();
        tap("MAIN_MENU", activity.getString(R.string.layout_play));
        activity.onBackPressed();
        assertEquals(activity.getString(R.string.confirm_exit_game), message(dialog()));
        // The negative button keeps the game open.
        answer(dialog(), DialogInterface.BUTTON_NEGATIVE);
        assertNotNull(AppScreens.fragment(activity, "GAME"));

        activity.onBackPressed();
        answer(dialog(), DialogInterface.BUTTON_POSITIVE);
        assertNull(AppScreens.fragment(activity, "GAME"));
        // Leaving empties the back stack and stops the music.
        assertEquals(0, activity.getSupportFragmentManager().getBackStackEntryCount());
        assertFalse(musicPlaying());
    }

    private void startToPlay() throws InterruptedException {
        start();
        AppScreens.signIn(activity, "Lan");
        assertTrue(AppScreens.waitForPack());
    }

    private void start() {
        controller = AppScreens.launch();
        activity = controller.get();
    }

    /**
     * Returns null when the screen shows no view with this text. The null assertions depend on
     * that.
     */
    private View find(String screen, String text) {
        return AppScreens.find(AppScreens.fragment(activity, screen).getView(), text);
    }

    private void tap(String screen, String text) {
        AppScreens.tap(AppScreens.fragment(activity, screen).getView(), text);
    }

    /**
     * Walks the view tree depth first, root before children, and collects every view of the type
     * into found, which it also returns.
     */
    private static <T extends View> List<T> views(View view, Class<T> type, List<T> found) {
        if (type.isInstance(view)) found.add(type.cast(view));
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) views(((ViewGroup) view).getChildAt(i), type, found);
        }
        return found;
    }

    /**
     * The shown buttons other than Next are the answer options. The list is empty while the
     * explanation is up.
     */
    private List<String> optionTexts() {
        List<String> texts = new ArrayList<>();
        for (Button button : views(AppScreens.fragment(activity, "GAME").getView(), Button.class, new ArrayList<>())) {
            if (button.isShown() && !button.getText().toString().equals(activity.getString(R.string.layout_next))) {
                texts.add(button.getText().toString());
            }
        }
        return texts;
    }

    /** Punches the game's picture this many times. */
    private void punch(int times) {
        for (int i = 0; i < times; i++) {
            picture().performClick();
            // Idling after each click lets every punch take effect before the next one.
            AppScreens.idle();
        }
    }

    private boolean musicPlaying() {
        // A looping player that is playing is the background music. Effects are not expected to
        // loop.
        for (MediaPlayer player : players) if (player.isLooping() && player.isPlaying()) return true;
        return false;
    }

    /** Answers the shown question right and, if asked, goes on to the next; gives the answered question's id. */
    private String playRight(boolean next) {
        // The question is read before the tap, because afterwards the game may already hold the
        // next one.
        Question question = question(activity);
        tap("GAME", rightOption(question));
        if (next) tap("GAME", activity.getString(R.string.layout_next));
        return question.getQuestionId();
    }

    /**
     * Keeps the last shown ImageView that isn't a floating action button, in the order the walk
     * visits them. Returns null if there is none.
     */
    private ImageView picture() {
        ImageView picture = null;
        for (ImageView view : views(AppScreens.fragment(activity, "GAME").getView(), ImageView.class, new ArrayList<>())) {
            if (view.isShown() && !(view instanceof FloatingActionButton)) picture = view;
        }
        return picture;
    }

    /** The address of the emoji the game's picture loads. */
    private String emoji() throws ReflectiveOperationException {
        // The picture's tag holds the image request. Reflection reads its private model field, so
        // this depends on that class having a String field named model.
        Object request = picture().getTag();
        Field model = request.getClass().getDeclaredField("model");
        model.setAccessible(true);
        return (String) model.get(request);
    }

    /** An approved question in the stand-in Firestore, created at these seconds: a plain one whose answer is A. */
    private static void approve(String id, long seconds) {
        Map<String, Object> approved = new HashMap<>();
        approved.put("cauhoi", "Con gì kêu meo meo?");
        approved.put("a", "Con mèo");
        approved.put("b", "Con chó");
        approved.put("c", "Con gà");
        approved.put("d", "Con vịt");
        approved.put("dapan", "a");
        approved.put("createdAt", new Timestamp(seconds, 0));
        // The write is not awaited. The tests read the question later, through the app.
        FirebaseFirestore.getInstance().collection("approved_questions").document(id).set(approved);
    }

    private AlertDialog dialog() {
        AlertDialog dialog = AppScreens.latestDialog();
        // Returns null once the latest dialog has been dismissed. After a tap, message(dialog())
        // therefore sees only a dialog that is still open or has just appeared.
        return dialog != null && dialog.isShowing() ? dialog : null;
    }
}
