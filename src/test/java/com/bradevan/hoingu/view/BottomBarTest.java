/*
 * Checks MainActivity's bottom bar, its back handling and its reaction to connectivity broadcasts.
 * The tab tests tap the three bar buttons and use assertOnlyShown to check that exactly one of the
 * fragments tagged in SCREENS is visible. The back tests read the dialog AppScreens reports as
 * latest and answer it. The network tests change the shadow ConnectivityManager's active network
 * through setNetwork, which then sends the connectivity broadcast.
 */
package com.bradevan.hoingu.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.provider.Settings;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;

import com.bradevan.hoingu.AppScreens;
import com.bradevan.hoingu.R;
import com.google.firebase.Timestamp;
import com.google.firebase.firestore.FirebaseFirestore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import static com.bradevan.hoingu.AppScreens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The bottom bar, back and exit, and the network dialog. */
@RunWith(RobolectricTestRunner.class)
public class BottomBarTest {
    /**
     * Tags of the three fragments the bar switches among; all must stay added with a view, since
     * assertOnlyShown calls getView on each one.
     */
    private static final String[] SCREENS = {"MAIN_MENU", "USER", "NEWS_FEED"};

    @Test
    public void bottomBarSwitchesScreensAndBackAsksBeforeExit() {
        MainActivity activity = AppScreens.start();
        tap(activity, R.id.btnFeed);
        assertOnlyShown(activity, "NEWS_FEED");
        // The selected tab swaps its icon, and the shadow drawable tells which resource that icon
        // came from.
        assertEquals(R.drawable.ic_feed_selected, shadowOf(((ImageButton) activity.findViewById(R.id.btnFeed)).getDrawable()).getCreatedFromResId());
        tap(activity, R.id.btnUser);
        assertOnlyShown(activity, "USER");
        tap(activity, R.id.btnHome);
        assertOnlyShown(activity, "MAIN_MENU");
        activity.onBackPressed();
        AlertDialog dialog = AppScreens.latestDialog();
        assertEquals(activity.getString(R.string.confirm_exit_game), AppScreens.message(dialog));
        AppScreens.answer(dialog, AlertDialog.BUTTON_POSITIVE);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void reselectingFeedOrUserScrollsItBackToTheTop() {
        // Eight posts by the signed-in user, with timestamps from 1000 to 1007 seconds, give the
        // feed enough rows to scroll by 1000 pixels.
        String uid = AppScreens.uidOf("Lan");
        for (int i = 0; i < 8; i++) {
            Map<String, Object> post = new HashMap<>();
            post.put("postId", "p" + i);
            post.put("userId", uid);
            post.put("userName", "Lan");
            post.put("postContent", "Bài viết số " + i);
            post.put("sensitive", false);
            post.put("timeStamp", new Timestamp(1000 + i, 0));
            FirebaseFirestore.getInstance().collection("posts").document("p" + i).set(post);
        }
        MainActivity activity = AppScreens.startSignedIn("Lan");
        tap(activity, R.id.btnFeed);
        RecyclerView feed = AppScreens.fragment(activity, "NEWS_FEED").getView().findViewById(R.id.recyclerView);
        feed.scrollBy(0, 1000);
        // Guards the check below: without a real scroll, a zero offset after reselecting would
        // prove nothing.
        assertTrue(feed.computeVerticalScrollOffset() > 0);
        tap(activity, R.id.btnFeed);
        // Reselecting may scroll smoothly over several frames, so the main looper is advanced one
        // second before the offset is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(0, feed.computeVerticalScrollOffset());

        tap(activity, R.id.btnUser);
        NestedScrollView profile = AppScreens.fragment(activity, "USER").getView().findViewById(R.id.nestedScrollView);
        profile.scrollTo(0, 300);
        assertEquals(300, profile.getScrollY());
        tap(activity, R.id.btnUser);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        View window = activity.getWindow().getDecorView();
        // NestedScrollView advances a smooth scroll in computeScroll, which runs while drawing, so
        // the window is drawn once before scrollY is read.
        window.draw(new Canvas(Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888)));
        assertEquals(0, profile.getScrollY());
    }

    @Test
    public void backPopsAStackedScreenAndNoKeepsTheAppOpen() {
        MainActivity activity = AppScreens.start();
        tap(AppScreens.fragment(activity, "MAIN_MENU").getView(), activity.getString(R.string.layout_settings));
        // Opening settings from the main menu stacks a screen that hides the bottom bar.
        assertFalse(activity.findViewById(R.id.bottom_nav).isShown());
        activity.onBackPressed();
        AppScreens.idle();
        // With a stacked screen, back pops it without asking to exit.
        assertNull(AppScreens.latestDialog());
        assertNull(AppScreens.fragment(activity, "SETTINGS"));
        assertTrue(activity.findViewById(R.id.bottom_nav).isShown());
        activity.onBackPressed();
        AlertDialog dialog = AppScreens.latestDialog();
        AppScreens.answer(dialog, AlertDialog.BUTTON_NEGATIVE);
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void losingTheNetworkShowsTheNetworkDialogUntilItIsBack() {
        MainActivity activity = AppScreens.start();
        // Kept so the original active network can be restored at the end.
        NetworkInfo network = connectivity(activity).getActiveNetworkInfo();
        setNetwork(activity, null);
        AlertDialog dialog = AppScreens.latestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(activity.getString(R.string.turn_on_internet), AppScreens.message(dialog));
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertEquals(Settings.ACTION_WIFI_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
        // Both action buttons open system settings, wifi for positive and the operator screen for
        // negative, and neither one closes the dialog.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        assertEquals(Settings.ACTION_NETWORK_OPERATOR_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
        assertTrue(dialog.isShowing());
        // Reporting the saved network again closes the dialog.
        setNetwork(activity, network);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void cancelClosesTheNetworkDialogAndTheSameStateDoesNotReopenIt() {
        MainActivity activity = AppScreens.start();
        setNetwork(activity, null);
        AlertDialog dialog = AppScreens.latestDialog();
        dialog.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        assertFalse(dialog.isShowing());
        // A second broadcast with the same missing network neither reopens this dialog nor creates
        // another one, which assertSame checks.
        setNetwork(activity, null);
        assertFalse(dialog.isShowing());
        assertSame(dialog, AppScreens.latestDialog());
    }

    private static void assertOnlyShown(MainActivity activity, String screen) {
        for (String tag : SCREENS) {
            // The tag is the assertion message, so a failure names the screen whose visibility was
            // wrong.
            assertEquals(tag, tag.equals(screen), AppScreens.fragment(activity, tag).getView().isShown());
        }
    }

    private static ConnectivityManager connectivity(MainActivity activity) {
        return (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    /** The system's connectivity broadcast after the active network changed (null: none). */
    private static void setNetwork(MainActivity activity, NetworkInfo network) {
        // The active network is set before the broadcast is sent, so whatever handles the
        // broadcast sees the new state.
        shadowOf(connectivity(activity)).setActiveNetworkInfo(network);
        activity.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        AppScreens.idle();
    }
}
