/*
 * Covers what MainActivity does from its first start: the main menu and bottom bar it shows, and
 * the theme read from the useDarkTheme preference. It also covers the sign-in request, the user
 * document that sign-in creates or reuses, and the update dialog raised when the
 * settings/game_settings document names a newer version. barColour and boxColour turn the theme's
 * effect into ARGB numbers so that light and dark can be compared. The remaining checks look for
 * text in the fragments AppScreens finds by tag.
 */
package com.bradevan.hoingu.view;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import com.bradevan.hoingu.AppScreens;
import com.bradevan.hoingu.R;
import com.bradevan.hoingu.util.Prefs;
import com.firebase.ui.auth.SignInActivity;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.FirebaseFirestore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Start-up: the main menu and its theme, signing in, and the update offer. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Test
    public void launchShowsTheMainMenuAboveTheBottomBar() {
        MainActivity activity = AppScreens.start();
        ViewGroup container = activity.findViewById(R.id.container);
        View menu = AppScreens.fragment(activity, "MAIN_MENU").getView();
        // The menu is the container's last child, so it is drawn above any earlier child.
        assertSame(menu, container.getChildAt(container.getChildCount() - 1));
        assertNotNull(AppScreens.find(menu, "Chơi ngay"));
        assertTrue(activity.findViewById(R.id.bottom_nav).isShown());
        assertEquals(R.drawable.ic_home_selected, shadowOf(((ImageButton) activity.findViewById(R.id.btnHome)).getDrawable()).getCreatedFromResId());
        // The light theme's bottom bar is opaque white, 0xFFFFFFFF.
        assertEquals(0xFFFFFFFF, barColour(activity));
    }

    @Test
    public void useDarkThemePreferenceGivesTheDarkTheme() {
        // Saved before start, so the theme is chosen when the activity is created; the dark bar is
        // 0xFF212121.
        Prefs.saveBoolean("useDarkTheme", true);
        assertEquals(0xFF212121, barColour(AppScreens.start()));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theMenuBubbleStaysWhiteWhileEachIntroBoxTakesItsUsersColour() {
        Prefs.saveBoolean("useDarkTheme", true);
        // Started twice: the shared background only shows from the second start on (with one start
        // this test passes even when tintBackground does not mutate the background).
        AppScreens.start();
        MainActivity activity = AppScreens.start();
        AppScreens.signIn(activity, "Lan");
        // The intro and its colour 0xFFF44336 are written after sign-in, before the user screen is
        // opened and shows them.
        FirebaseFirestore.getInstance().collection("users").document(FirebaseAuth.getInstance().getCurrentUser().getUid())
                .update("intro", "Chào cả nhà", "introBgColor", 0xFFF44336);
        AppScreens.tap(activity, R.id.btnUser);
        assertEquals(0xFFF44336, boxColour(AppScreens.find(AppScreens.fragment(activity, "USER").getView(), "Chào cả nhà")));
        AppScreens.tap(activity, R.id.btnHome);
        // The main menu's bubble must stay white even though an intro box was just tinted red.
        assertEquals(0xFFFFFFFF, boxColour(AppScreens.find(AppScreens.fragment(activity, "MAIN_MENU").getView(), "Hỏi gì khó thế!")));
    }

    /** The colour the view's background shows in its top padding, as the screen draws it. */
    private static int boxColour(View view) {
        // Needs a laid-out view, because Bitmap.createBitmap throws for a zero width or height.
        Bitmap drawn = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(drawn));
        // Samples two pixels below the top at mid-width, for example (100, 2) for a view 200
        // pixels wide.
        return drawn.getPixel(view.getWidth() / 2, 2);
    }

    @Test
    public void signingInCreatesTheProfileUnderThatName() {
        MainActivity activity = AppScreens.start();
        // peek leaves the request queued; start asks for sign-in by itself, with a request for a
        // result.
        Intent request = shadowOf(activity).peekNextStartedActivityForResult().intent;
        assertEquals(SignInActivity.class.getName(), request.getComponent().getClassName());
        AppScreens.signIn(activity, "Lan");
        assertEquals("Lan", AppScreens.document("users", FirebaseAuth.getInstance().getCurrentUser().getUid()).get("name"));
        assertNotNull(AppScreens.find(AppScreens.fragment(activity, "MAIN_MENU").getView(), "Lan"));
    }

    @Test
    public void anExistingProfileIsKeptAndItsScoresGoIntoThePreferences() {
        // uidOf gives the id that the later sign-in as Lan will use, so the profile can be stored
        // under it beforehand.
        String uid = AppScreens.uidOf("Lan");
        Map<String, Object> saved = new HashMap<>();
        saved.put("name", "Lan Anh");
        saved.put("bestScore", 42);
        saved.put("totalScore", 300);
        saved.put("useSensitive", true);
        FirebaseFirestore.getInstance().collection("users").document(uid).set(saved);
        MainActivity activity = AppScreens.startSignedIn("Lan");
        assertEquals("Lan Anh", AppScreens.document("users", uid).get("name"));
        // bestScore feeds the max score in Prefs and totalScore feeds the total score.
        assertEquals(42, Prefs.getMaxScore());
        assertEquals(300, Prefs.getTotalScore());
        assertTrue(Prefs.getBoolean("useSensitive"));
        assertNotNull(AppScreens.find(AppScreens.fragment(activity, "MAIN_MENU").getView(), "Lan Anh"));
    }

    @Test
    public void cancelledSignInLeavesTheUserSignedOut() {
        MainActivity activity = AppScreens.start();
        AppScreens.signIn(activity, "");
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
        // A cancelled sign-in is not requested again straight away; the player must tap Đăng nhập.
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
        View menu = AppScreens.fragment(activity, "MAIN_MENU").getView();
        assertNotNull(AppScreens.find(menu, "Bảng xếp hạng"));
        AppScreens.tap(menu, "Đăng nhập");
        assertEquals(SignInActivity.class.getName(),
                shadowOf(activity).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }

    @Test
    public void newerVersionInTheConfigOffersTheStorePage() {
        FirebaseFirestore.getInstance().collection("settings").document("game_settings")
                .update("versionCode", 2L, "updateContent", "Thêm 50 câu hỏi mới");
        // Left with Exit within the three seconds, the app offers nothing.
        ActivityController<MainActivity> left = AppScreens.launch();
        AppScreens.tap(AppScreens.fragment(left.get(), "MAIN_MENU").getView(), "Thoát");
        // Tearing the first activity down before the three seconds run out must cancel its pending
        // offer.
        left.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertNull(AppScreens.latestDialog());

        MainActivity activity = AppScreens.start();
        // The offer comes after a three-second delay on the main looper, so the looper is idled
        // for that long.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        AlertDialog dialog = AppScreens.latestDialog();
        assertEquals(activity.getString(R.string.update), shadowOf(dialog).getTitle());
        // The message ends with a newline followed by the updateContent text.
        assertTrue(AppScreens.message(dialog).endsWith("\nThêm 50 câu hỏi mới"));
        AppScreens.answer(dialog, AlertDialog.BUTTON_POSITIVE);
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("http://play.google.com/store/apps/details?id=com.bradevan.hoingu", store.getDataString());
    }

    @Test
    public void theSameVersionIsNotOfferedAnUpdate() {
        AppScreens.start();
        // Ten seconds is well past the three-second delay, so any offer would have appeared by
        // then.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertNull(AppScreens.latestDialog());
    }

    private static int barColour(MainActivity activity) {
        // Assumes the bar's background is a ColorDrawable; the cast fails for any other drawable.
        return ((ColorDrawable) activity.findViewById(R.id.bottom_nav).getBackground()).getColor();
    }
}
