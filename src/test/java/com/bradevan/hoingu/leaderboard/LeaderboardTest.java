/*
 * Checks the leaderboard screens. Each test signs players in one after another and writes their
 * stats into their users documents. It then opens the LEADERBOARD fragment from the main menu or
 * from game over, and reads the podium and the list as "rank. name score" strings. The tabs, in
 * child order, rank by best score, total score, posts and likes. Each tab's board is cached in
 * Room with a last-update time in Prefs that decides whether it is fetched again. The activity
 * field is filled lazily by player, activity or visitor, and uids maps each name to its Firebase
 * uid for the profile checks.
 */
package com.bradevan.hoingu.leaderboard;

import android.app.Activity;
import android.arch.lifecycle.ViewModelProviders;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bradevan.hoingu.AppScreens;
import com.bradevan.hoingu.R;
import com.bradevan.hoingu.data.firestore.QuizRepository;
import com.bradevan.hoingu.data.model.Ldb;
import com.bradevan.hoingu.data.model.LdbBestScore;
import com.bradevan.hoingu.util.Prefs;
import com.bradevan.hoingu.view.MainActivity;
import com.bradevan.hoingu.viewmodel.LeaderboardViewModel;
import com.facebook.FacebookSdk;
import com.facebook.internal.NativeProtocol;
import com.facebook.share.model.SharePhotoContent;
import com.facebook.share.widget.ShareDialog;
import com.firebase.ui.auth.AuthUI;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.FirebaseFirestore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPackageManager;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.TimeUnit;

import javax.imageio.ImageIO;

import static com.bradevan.hoingu.AppScreens.find;
import static com.bradevan.hoingu.AppScreens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The leaderboards, with players signed in under several names and the scores their games left. */
@RunWith(RobolectricTestRunner.class)
public class LeaderboardTest {

    /**
     * One hour in milliseconds, 3,600,000, used to move the last-update times back.
     */
    private static final long HOUR = 3600 * 1000;

    private MainActivity activity;
    /**
     * Filled by player, so a profile screen can be matched to the uid of the name that was
     * clicked.
     */
    private final Map<String, String> uids = new HashMap<>();

    @Test
    public void eachTabShowsTheTopUsersByItsFieldSavedInRoomWithTheTabsUpdateTime() {
        // Worked by hand for the best-score tab: the best scores 5, 12, 9, 3, 1 sort to 12, 9, 5,
        // 3, 1. The other tabs sort the totals, the posts and the likes from the same five calls.
        fivePlayers();
        // The board is viewed by a signed-out visitor, so no row should be highlighted. Both list
        // rows have color 0.
        visitor();
        long before = System.currentTimeMillis();
        openFromMenu();

        assertEquals(Arrays.asList("1. Binh 12", "2. Chi 9", "3. An 5", "4. Dung 3", "5. Em 1"), board());
        tab(1);
        assertEquals(Arrays.asList("1. Chi 90", "2. An 50", "3. Dung 30", "4. Binh 20", "5. Em 10"), board());
        tab(2);
        assertEquals(Arrays.asList("1. Dung 5", "2. Binh 3", "3. Em 2", "4. An 1", "5. Chi 0"), board());
        tab(3);
        assertEquals(Arrays.asList("1. An 7", "2. Chi 4", "3. Binh 2", "4. Dung 1", "5. Em 0"), board());
        assertEquals("BXH: Lượt thích", toolbar().getTitle());

        LeaderboardViewModel.LeaderboardTab likes = viewModel().selectedTab.getValue();
        Map<String, String> saved = new TreeMap<>();
        // The likes tab's Room copy holds the same five name and score pairs that the screen
        // shows.
        for (Object row : QuizRepository.getInstance().getLeaderboard(likes)) saved.put(((Ldb) row).getName(), ((Ldb) row).getScore());
        assertEquals("{An=7, Binh=2, Chi=4, Dung=1, Em=0}", saved.toString());
        // The likes tab's last-update time falls within the test's run.
        long updated = Prefs.getLong(likes.getLastUpdateKey());
        assertTrue(updated >= before && updated <= System.currentTimeMillis());
        // Opening the other three tabs stamped their own keys too.
        for (String key : new String[]{"lastUpdateBestScore", "lastUpdateTotalScore", "lastUpdateQuestions"}) {
            assertTrue(Prefs.getLong(key) >= before);
        }
        // List rows 0 and 1 are places 4 and 5.
        for (int row = 0; row < 2; row++) assertEquals(0, rowColor(row));
    }

    @Test
    public void withinADayTheBoardComesFromRoomAndAfterADayFromTheUsers() {
        fivePlayers();
        visitor();
        openFromMenu();
        activity.onBackPressed();
        AppScreens.idle();
        // One player's best score is raised to 50 in Firestore after the first open.
        FirebaseFirestore.getInstance().collection("users").document(uids.get("Em")).update("bestScore", 50);

        // An update 23 hours old still counts as fresh, so the Room board is shown and the old
        // leader stays first.
        Prefs.saveLong("lastUpdateBestScore", System.currentTimeMillis() - 23 * HOUR);
        openFromMenu();
        assertEquals("1. Binh 12", board().get(0));
        activity.onBackPressed();
        AppScreens.idle();

        // At 25 hours the board is fetched again. The raised score of 50 leads, and the update
        // time is reset to now.
        Prefs.saveLong("lastUpdateBestScore", System.currentTimeMillis() - 25 * HOUR);
        openFromMenu();
        assertEquals(Arrays.asList("1. Em 50", "2. Binh 12", "3. Chi 9", "4. An 5", "5. Dung 3"), board());
        assertTrue(System.currentTimeMillis() - Prefs.getLong("lastUpdateBestScore") < HOUR);
    }

    @Test
    public void theBoardFromRoomKeepsTheHundredHighestScoresByTheirValue() {
        // 101 cached rows: one with "12" and 100 with "2". Because the scores are strings,
        // ordering them as text would put "12" below "2". The test requires ranking by numeric
        // value, so that 12 survives the cut to 100 and comes first.
        List<LdbBestScore> saved = new ArrayList<>();
        saved.add(new LdbBestScore("binh", "Binh", null, "12"));
        for (int i = 0; i < 100; i++) saved.add(new LdbBestScore("earlier" + i, "Cu " + i, null, "2"));
        QuizRepository.getInstance().saveLeaderboard(saved, Ldb.TYPE.BEST_SCORE);
        // A fresh timestamp makes the board load from Room and not from Firestore.
        Prefs.saveLong("lastUpdateBestScore", System.currentTimeMillis());
        activity = AppScreens.start();
        AppScreens.signIn(activity, "");
        openFromMenu();

        assertEquals("1. Binh 12", board().get(0));
    }

    @Test
    public void thePodiumShowsTheTopThreeAndTheListTheRestWithTheSignedInUsersRowHighlighted() throws Exception {
        // A 40 by 40 PNG in the cache directory, linked as one player's avatar through a file URI.
        File picture = new File(activity().getCacheDir(), "binh.png");
        ImageIO.write(new java.awt.image.BufferedImage(40, 40, java.awt.image.BufferedImage.TYPE_INT_RGB), "png", picture);
        player("Binh", 12, 0, 0, 0);
        FirebaseFirestore.getInstance().collection("users").document(uids.get("Binh")).update("ava", Uri.fromFile(picture).toString());
        player("Chi", 9, 0, 0, 0);
        player("An", 5, 0, 0, 0);
        player("Dung", 3, 0, 0, 0);
        player("Em", 0, 0, 0, 0);
        // The last player signed in plays a game scoring 0 and opens the board from game over.
        // Their row, the fifth, is the one that gets highlighted.
        openFromGameOver();

        View screen = screen();
        assertEquals("1. Binh", text(screen, R.id.tvName1));
        assertEquals("12", text(screen, R.id.tvScore1));
        assertEquals("2. Chi", text(screen, R.id.tvName2));
        assertEquals("9", text(screen, R.id.tvScore2));
        assertEquals("3. An", text(screen, R.id.tvName3));
        assertEquals("5", text(screen, R.id.tvScore3));
        ImageView first = avatar(R.id.tvName1);
        // Polls for up to 500 × 10 ms, about five seconds, until the first avatar no longer shows
        // the default avt drawable.
        for (int i = 0; i < 500 && shadowOf(first.getDrawable()).getCreatedFromResId() == R.drawable.avt; i++) {
            AppScreens.idle();
            Thread.sleep(10);
        }
        assertNotEquals(R.drawable.avt, shadowOf(first.getDrawable()).getCreatedFromResId());
        // Players without an ava keep the default drawable.
        assertEquals(R.drawable.avt, shadowOf(avatar(R.id.tvName2).getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.avt, shadowOf(avatar(R.id.tvName3).getDrawable()).getCreatedFromResId());

        // The list starts after the podium, so board rows 3 and 4 are places 4 and 5.
        assertEquals(Arrays.asList("4. Dung 3", "5. Em 0"), board().subList(3, 5));
        assertEquals(0, rowColor(0));
        // Only the signed-in user's row is tinted md_blue_100.
        assertEquals(activity.getResources().getColor(R.color.md_blue_100), rowColor(1));
    }

    @Test
    public void aPodiumAvatarOrAListRowOpensThatUsersProfile() {
        fivePlayers();
        visitor();
        openFromMenu();

        // The podium avatars open the profiles in place order.
        String[] expected = {"Binh", "Chi", "An"};
        int[] names = {R.id.tvName1, R.id.tvName2, R.id.tvName3};
        for (int place = 0; place < 3; place++) {
            avatar(names[place]).performClick();
            AppScreens.idle();
            assertProfileOf(expected[place]);
        }
        ((RecyclerView) screen().findViewById(R.id.recyclerView)).getChildAt(1).performClick();
        AppScreens.idle();
        assertProfileOf("Em");
    }

    @Test
    public void shareOpensFacebooksShareDialogWithAScreenshotAndBackReturns() throws Exception {
        fivePlayers();
        visitor();
        openFromMenu();
        // The fake app is removed in finally, whatever the outcome, and the loop there waits until
        // ShareDialog no longer sees it, so later tests start without it.
        ShadowPackageManager packages = facebookInstalled();
        try {
            tap(screen(), activity.getString(R.string.layout_share));

            Intent share = shadowOf(activity).getNextStartedActivityForResult().intent;
            // With the app installed, the share goes to the Facebook package instead of the web
            // dialog.
            assertEquals("com.facebook.katana", share.getPackage());
            // The method arguments carry exactly one photo URI. It is read back through the
            // content resolver.
            List<String> photos = NativeProtocol.getMethodArgumentsFromIntent(share).getStringArrayList("PHOTOS");
            assertEquals(1, photos.size());
            Bitmap screenshot = BitmapFactory.decodeStream(activity.getContentResolver().openInputStream(Uri.parse(photos.get(0))));
            assertEquals(screen().getWidth(), screenshot.getWidth());
            assertEquals(screen().getHeight(), screenshot.getHeight());

            // A cancelled result brings the leaderboard back, resumed and shown.
            shadowOf(activity).receiveResult(share, Activity.RESULT_CANCELED, null);
            AppScreens.idle();
            Fragment board = AppScreens.fragment(activity, "LEADERBOARD");
            assertTrue(board.isResumed() && board.getView().isShown());
        } finally {
            packages.deletePackage("com.facebook.katana");
            FacebookSdk.getApplicationContext().getApplicationInfo().flags &= ~ApplicationInfo.FLAG_DEBUGGABLE;
            for (int i = 0; i < 500 && ShareDialog.canShow(SharePhotoContent.class); i++) Thread.sleep(10);
        }
    }

    /** Five players and what their games, posts and likes left: best score, total score, posts, likes. */
    private void fivePlayers() {
        // Arguments: best score, total score, posts, likes.
        player("An", 5, 50, 1, 7);
        player("Binh", 12, 20, 3, 2);
        player("Chi", 9, 90, 0, 4);
        player("Dung", 3, 30, 5, 1);
        player("Em", 1, 10, 2, 0);
    }

    /** Signs the player in on the sign-in screen (which creates users/{uid}) and writes the player's stats. */
    private void player(String name, int best, int total, int posts, int likes) {
        // The first player launches the app already signed in. Later players sign in on the same
        // activity.
        if (activity == null) {
            activity = AppScreens.startSignedIn(name);
        } else {
            AppScreens.signIn(activity, name);
        }
        String uid = FirebaseAuth.getInstance().getCurrentUser().getUid();
        uids.put(name, uid);
        Map<String, Object> stats = new HashMap<>();
        stats.put("bestScore", best);
        stats.put("totalScore", total);
        stats.put("numOfPost", posts);
        stats.put("numOfLike", likes);
        // update writes only these four fields into the document created at sign-in. idle lets the
        // write settle before the next step.
        FirebaseFirestore.getInstance().collection("users").document(uid).update(stats);
        AppScreens.idle();
    }

    private Activity activity() {
        // Starts the app on first use so a test can reach its cache directory before any player
        // exists.
        if (activity == null) activity = AppScreens.start();
        return activity;
    }

    /** The last player signs out; the app starts again for a visitor who declines to sign in. */
    private void visitor() {
        // Signing out and starting the app again leaves the board to a visitor.
        AuthUI.getInstance().signOut(activity);
        AppScreens.idle();
        activity = AppScreens.start();
        AppScreens.signIn(activity, "");
    }

    private void openFromMenu() {
        tap(AppScreens.fragment(activity, "MAIN_MENU").getView(), activity.getString(R.string.layout_leaderboard));
    }

    /** The signed-in player plays a game, loses its three lives and opens the leaderboard from game over. */
    private void openFromGameOver() throws InterruptedException {
        // The pack must be ready before Play. The return value is not checked here.
        AppScreens.waitForPack();
        tap(AppScreens.fragment(activity, "MAIN_MENU").getView(), activity.getString(R.string.layout_play));
        AppScreens.loseAllLives(activity);
        // Five seconds of main-looper time let game over finish its work before the leaderboard
        // button is tapped.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        tap(AppScreens.fragment(activity, "GAME_OVER").getView(), activity.getString(R.string.layout_leaderboard));
    }

    private void tab(int index) {
        ((ViewGroup) screen().findViewById(R.id.linearLayout)).getChildAt(index).performClick();
        AppScreens.idle();
    }

    private View screen() {
        return AppScreens.fragment(activity, "LEADERBOARD").getView();
    }

    private LeaderboardViewModel viewModel() {
        // The view model is scoped to the leaderboard fragment, so this is the same instance the
        // screen uses.
        return ViewModelProviders.of(AppScreens.<Fragment>fragment(activity, "LEADERBOARD")).get(LeaderboardViewModel.class);
    }

    /** The podium, "rank. name score" for each place, then the list rows. */
    private List<String> board() {
        View screen = screen();
        List<String> rows = new ArrayList<>();
        rows.add(text(screen, R.id.tvName1) + " " + text(screen, R.id.tvScore1));
        rows.add(text(screen, R.id.tvName2) + " " + text(screen, R.id.tvScore2));
        rows.add(text(screen, R.id.tvName3) + " " + text(screen, R.id.tvScore3));
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        for (int i = 0; i < list.getChildCount(); i++) {
            // Each list item wraps a container whose children 1 and 2 hold the rank with the name,
            // and the score.
            ViewGroup row = (ViewGroup) ((ViewGroup) list.getChildAt(i)).getChildAt(0);
            rows.add(((TextView) row.getChildAt(1)).getText() + " " + ((TextView) row.getChildAt(2)).getText());
        }
        return rows;
    }

    private int rowColor(int row) {
        // The row background must be a ColorDrawable, or the cast fails.
        return ((ColorDrawable) ((RecyclerView) screen().findViewById(R.id.recyclerView)).getChildAt(row).getBackground()).getColor();
    }

    /** The avatar above a podium name. */
    private ImageView avatar(int nameId) {
        View name = screen().findViewById(nameId);
        ViewGroup place = (ViewGroup) name.getParent();
        // The avatar is the sibling just before the name in the same parent.
        return (ImageView) place.getChildAt(place.indexOfChild(name) - 1);
    }

    private Toolbar toolbar() {
        // The toolbar is child 0 of the screen's child 1.
        return (Toolbar) ((ViewGroup) ((ViewGroup) screen()).getChildAt(1)).getChildAt(0);
    }

    private void assertProfileOf(String name) {
        Fragment profile = AppScreens.fragment(activity, "OTHER_USER");
        // The profile screen receives the uid in its userid argument and must show the name.
        assertEquals(uids.get(name), profile.getArguments().getString("userid"));
        assertTrue(find(profile.getView(), name) != null);
        // Back closes the profile so the next click starts from the board.
        activity.onBackPressed();
        AppScreens.idle();
    }

    private static String text(View screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /**
     * The device gets the Facebook app: a package that takes the platform's share intents and a provider that
     * tells the SDK which protocol versions it speaks. The app is a debug build on an emulator, where the SDK
     * itself skips the check of the Facebook app's signing key.
     */
    private ShadowPackageManager facebookInstalled() throws InterruptedException {
        ShadowBuild.setBrand("generic");
        // This changes the shared application info. The share test turns the flag back off in its
        // finally block.
        FacebookSdk.getApplicationContext().getApplicationInfo().flags |= ApplicationInfo.FLAG_DEBUGGABLE;
        PackageInfo facebook = new PackageInfo();
        facebook.packageName = "com.facebook.katana";
        facebook.applicationInfo = new ApplicationInfo();
        facebook.applicationInfo.packageName = facebook.packageName;
        ProviderInfo versions = new ProviderInfo();
        versions.authority = "com.facebook.katana.provider.PlatformProvider";
        versions.packageName = facebook.packageName;
        versions.name = FacebookVersions.class.getName();
        versions.applicationInfo = facebook.applicationInfo;
        facebook.providers = new ProviderInfo[]{versions};
        ShadowPackageManager packages = shadowOf(activity.getPackageManager());
        packages.installPackage(facebook);
        // A ShareActivity with a filter for the platform action in the default category, so the
        // SDK can resolve a share target.
        ComponentName shareScreen = new ComponentName(facebook.packageName, "com.facebook.katana.ShareActivity");
        packages.addActivityIfNotPresent(shareScreen);
        IntentFilter filter = new IntentFilter("com.facebook.platform.PLATFORM_ACTIVITY");
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        packages.addIntentFilterForActivity(shareScreen, filter);
        // Creating the provider from this ProviderInfo attaches it to the authority the SDK
        // queries.
        Robolectric.buildContentProvider(FacebookVersions.class).create(versions);
        // Polls for up to about five seconds until ShareDialog can show photo content through the
        // app.
        for (int i = 0; i < 500 && !ShareDialog.canShow(SharePhotoContent.class); i++) Thread.sleep(10);
        return packages;
    }

    /** The Facebook app's list of the protocol versions it speaks, as the SDK queries it. */
    public static class FacebookVersions extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            // One "version" column, with one row for each listed value, in the order given.
            MatrixCursor cursor = new MatrixCursor(new String[]{"version"});
            for (int version : new int[]{20130618, 20140204, 20170417}) cursor.addRow(new Object[]{version});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }
}
