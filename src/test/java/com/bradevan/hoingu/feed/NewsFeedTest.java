/*
 * Checks the news feed and the post detail screen against Firestore data seeded by each test. It
 * covers paging and order, sensitive posts following the user's preference, likes, reports, author
 * profiles, and the live, time-ordered comment list with its send rules. seedPost turns order into
 * a timestamp of 1000 plus order seconds, so a higher order is newer and shows earlier. Rows are
 * read through row, which scrolls first so the RecyclerView binds them, and contents collects the
 * second text of every row.
 */
package com.bradevan.hoingu.feed;

import android.app.AlertDialog;
import android.arch.lifecycle.ViewModelProviders;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.bradevan.hoingu.AppScreens;
import com.bradevan.hoingu.R;
import com.bradevan.hoingu.util.Phrases;
import com.bradevan.hoingu.view.MainActivity;
import com.bradevan.hoingu.viewmodel.CommonVM;
import com.google.firebase.Timestamp;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.FirebaseFirestore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static com.bradevan.hoingu.AppScreens.answer;
import static com.bradevan.hoingu.AppScreens.document;
import static com.bradevan.hoingu.AppScreens.find;
import static com.bradevan.hoingu.AppScreens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The feed tab and the post detail it opens: what a user sees and does there. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class NewsFeedTest {

    @Test
    public void feedShowsNewestPostsTenAtATimeWithoutSensitiveOnesOrAdRows() {
        List<String> expected = new ArrayList<>();
        // There are 23 posts, p0 to p22. Those with i%5==2 (2, 7, 12, 17, 22) are sensitive,
        // leaving 18 shown, newest first, which is why each one is added at the front of expected.
        for (int i = 0; i < 23; i++) {
            seedPost("p" + i, "u" + i, i, i % 5 == 2);
            if (i % 5 != 2) expected.add(0, "Post " + i);
        }
        RecyclerView list = openFeed(AppScreens.startSignedIn("Lan"));
        // The first page holds 10 rows and starts at Post 21, because the newest post, Post 22, is
        // sensitive.
        assertEquals(10, list.getAdapter().getItemCount());
        assertEquals("Post 21", texts(row(list, 0)).get(1));

        // Scrolling to the last row loads the next page. The count then matches all 18
        // non-sensitive posts, with no extra rows between them.
        row(list, 9);
        assertEquals(18, list.getAdapter().getItemCount());
        assertEquals(expected, contents(list));
    }

    @Test
    public void sensitivePostsShowOnlyOnceUseSensitiveIsOn() {
        seedPost("p0", "u0", 0, false);
        seedPost("p1", "u1", 1, true);
        // Lan's own document turns useSensitive on before the app starts.
        seedUser(FirebaseAuth.getInstance().signInLocalUser("Lan").getUid(), "Lan", true);
        MainActivity activity = AppScreens.start();
        RecyclerView list = openFeed(activity);
        // Even so, the first load shows only Post 0; the sensitive Post 1 appears, newest first,
        // only after a pull to refresh.
        assertEquals(Collections.singletonList("Post 0"), contents(list));

        pullToRefresh(activity);
        assertEquals(Arrays.asList("Post 1", "Post 0"), contents(list));
    }

    @Test
    public void likeTogglesTheUserInLikesAndTheCountFollows() {
        seedPost("p0", "u0", 0, false);
        RecyclerView list = openFeed(AppScreens.startSignedIn("Lan"));
        String uid = FirebaseAuth.getInstance().getCurrentUser().getUid();

        // The first tap stores likes as a map of this uid to true, and the row's third text, the
        // count, becomes 1.
        row(list, 0).findViewById(R.id.btnLike).performClick();
        AppScreens.idle();
        assertEquals(Collections.singletonMap(uid, true), document("posts", "p0").get("likes"));
        assertEquals("1", texts(row(list, 0)).get(2));

        // A second tap removes the uid key, leaving an empty map rather than a false value, and
        // the count returns to 0.
        row(list, 0).findViewById(R.id.btnLike).performClick();
        AppScreens.idle();
        assertEquals(Collections.emptyMap(), document("posts", "p0").get("likes"));
        assertEquals("0", texts(row(list, 0)).get(2));
    }

    @Test
    public void reportAddsOneOnlyAfterConfirmAndThanks() {
        seedPost("p0", "u0", 0, false);
        MainActivity activity = AppScreens.startSignedIn("Lan");
        RecyclerView list = openFeed(activity);

        row(list, 0).findViewById(R.id.btnReport).performClick();
        AppScreens.idle();
        assertEquals(activity.getString(R.string.confirm_report_post), AppScreens.message());
        // Cancelling leaves report at its seeded 0, which is read back as a Long.
        answer(AppScreens.latestDialog(), AlertDialog.BUTTON_NEGATIVE);
        assertEquals(0L, document("posts", "p0").get("report"));

        row(list, 0).findViewById(R.id.btnReport).performClick();
        AppScreens.idle();
        answer(AppScreens.latestDialog(), AlertDialog.BUTTON_POSITIVE);
        // Only the positive answer adds one, and it also shows the report_success toast.
        assertEquals(1L, document("posts", "p0").get("report"));
        assertEquals(activity.getString(R.string.report_success), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void authorAvatarOrNameOpensTheirProfile() {
        seedPost("p0", "u0", 0, false);
        seedUser("u0", "User 0", false);
        seedPost("p1", "u1", 1, false);
        MainActivity activity = AppScreens.startSignedIn("Lan");
        RecyclerView list = openFeed(activity);

        // Row 1 is the older post p0, whose author u0 has a profile; both the avatar and the row's
        // first TextView, the name, open it.
        find(row(list, 1), de.hdodenhof.circleimageview.CircleImageView.class).performClick();
        AppScreens.idle();
        assertTrue(texts(AppScreens.fragment(activity, "OTHER_USER").getView()).contains("User 0"));
        activity.onBackPressed();
        AppScreens.idle();
        assertNull(AppScreens.fragment(activity, "OTHER_USER"));

        find(row(list, 1), TextView.class).performClick();
        AppScreens.idle();
        assertTrue(texts(AppScreens.fragment(activity, "OTHER_USER").getView()).contains("User 0"));
        activity.onBackPressed();
        AppScreens.idle();

        // An author with no profile document: the profile opens with their post and its like button does nothing.
        find(row(list, 0), TextView.class).performClick();
        AppScreens.idle();
        View profile = AppScreens.fragment(activity, "OTHER_USER").getView();
        // Row 0 is p1 by u1, who has no users document, yet the profile still lists Post 1.
        assertTrue(texts(profile).contains("Post 1"));
        AppScreens.tap(profile, activity.getString(R.string.like_this_user));
        // Tapping like_this_user still creates no users document for u1.
        assertNull(document("users", "u1"));
    }

    @Test
    public void postDetailShowsCommentsInTimeOrderLiveAndSendsOne() {
        seedPost("p0", "u0", 0, false);
        seedComment("c0", "Sau", 2000);
        seedComment("c1", "Trước", 1000);
        MainActivity activity = AppScreens.startSignedIn("Lan");
        // The detail opens before the remote config has come.
        ViewModelProviders.of(activity).get(CommonVM.class).remoteConfig.setValue(null);
        View detail = openDetail(activity);
        RecyclerView comments = detail.findViewById(R.id.recyclerView);
        assertTrue(texts(detail).contains("Post 0"));
        // Comments are ordered by timestamp, not by id or write order: c1 at 1000 seconds comes
        // before c0 at 2000.
        assertEquals(Arrays.asList("Trước", "Sau"), contents(comments));

        // seedComment idles after writing, so a comment added while the screen is open shows at
        // once, in its time place at the end.
        seedComment("c2", "Mới", 3000);
        assertEquals(Arrays.asList("Trước", "Sau", "Mới"), contents(comments));

        EditText input = find(detail, EditText.class);
        input.setText("Của tôi");
        AppScreens.tap(detail, activity.getString(R.string.layout_send));
        // The sent comment appears last and the input is cleared.
        assertEquals(Arrays.asList("Trước", "Sau", "Mới", "Của tôi"), contents(comments));
        assertEquals("", input.getText().toString());
    }

    @Test
    public void commentNeedsSignInTextAndNoBlockedWord() {
        seedPost("p0", "u0", 0, false);
        MainActivity activity = AppScreens.start();
        // With an empty sign-in name, sending asks the user to log in, and answering yes starts an
        // activity for result.
        AppScreens.signIn(activity, "");
        View detail = openDetail(activity);
        EditText input = find(detail, EditText.class);

        input.setText("Chào");
        AppScreens.tap(detail, activity.getString(R.string.layout_send));
        assertEquals(activity.getString(R.string.please_log_in), AppScreens.message());
        answer(AppScreens.latestDialog(), AlertDialog.BUTTON_POSITIVE);
        assertNotNull(shadowOf(activity).peekNextStartedActivityForResult());
        AppScreens.signIn(activity, "Lan");
        // The login dialog stays the latest dialog, so an empty send opening no new dialog shows
        // as this one still being latest.
        AlertDialog loginDialog = AppScreens.latestDialog();

        input.setText("");
        AppScreens.tap(detail, activity.getString(R.string.layout_send));
        assertEquals(loginDialog, AppScreens.latestDialog());

        // Blocked words are refused with check_bad_words: nothing is added and the text stays for
        // editing.
        input.setText("Chào " + Phrases.curseWords.get(0));
        AppScreens.tap(detail, activity.getString(R.string.layout_send));
        assertEquals(activity.getString(R.string.check_bad_words), AppScreens.message());
        assertEquals(0, contents(detail.<RecyclerView>findViewById(R.id.recyclerView)).size());
        assertFalse(input.getText().toString().isEmpty());
    }

    private static void seedPost(String id, String uid, int order, boolean sensitive) {
        Map<String, Object> post = new HashMap<>();
        post.put("userId", uid);
        // Name and content reuse the characters after the first letter, so p3 by u3 reads Post 3
        // by User 3; ids must be at least one character long.
        post.put("userName", "User " + uid.substring(1));
        post.put("postContent", "Post " + id.substring(1));
        // Ints are written here but read back as Long.
        post.put("bgColor", -1);
        post.put("report", 0);
        post.put("sensitive", sensitive);
        post.put("timeStamp", new Timestamp(1000 + order, 0));
        FirebaseFirestore.getInstance().collection("posts").document(id).set(post);
    }

    private static void seedUser(String uid, String name, boolean useSensitive) {
        Map<String, Object> user = new HashMap<>();
        user.put("name", name);
        user.put("useSensitive", useSensitive);
        FirebaseFirestore.getInstance().collection("users").document(uid).set(user);
    }

    private static void seedComment(String id, String text, long seconds) {
        Map<String, Object> comment = new HashMap<>();
        // Every comment is by u1 and belongs to p0, so openDetail must open p0; that holds only
        // when p0 is the newest post, as in the tests that use it.
        comment.put("uid", "u1");
        comment.put("userName", "User 1");
        comment.put("comment", text);
        comment.put("timeStamp", new Timestamp(seconds, 0));
        FirebaseFirestore.getInstance().collection("posts").document("p0").collection("comments").document(id).set(comment);
        // Idles so that listeners deliver the change before the caller checks the list.
        AppScreens.idle();
    }

    private static RecyclerView openFeed(MainActivity activity) {
        AppScreens.tap(activity, R.id.btnFeed);
        return AppScreens.fragment(activity, "NEWS_FEED").getView().findViewById(R.id.recyclerView);
    }

    private static View openDetail(MainActivity activity) {
        // layoutTop of the newest post's row opens its detail.
        row(openFeed(activity), 0).findViewById(R.id.layoutTop).performClick();
        AppScreens.idle();
        Fragment detail = AppScreens.fragment(activity, "FEED_DETAIL");
        return detail.getView();
    }

    /** Scrolls the row into view and gives it. */
    private static View row(RecyclerView list, int position) {
        // A RecyclerView binds holders only for rows on screen, so scrolling and idling first
        // keeps findViewHolderForAdapterPosition from returning null. Reaching the last row can
        // also trigger the next page.
        list.scrollToPosition(position);
        AppScreens.idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The text under the name in every row (a post's or a comment's), in list order. */
    private static List<String> contents(RecyclerView list) {
        List<String> contents = new ArrayList<>();
        // Each row is scrolled to in turn, so reading the whole list may also load more pages.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) contents.add(texts(row(list, i)).get(1));
        return contents;
    }

    private static void pullToRefresh(MainActivity activity) {
        SwipeRefreshLayout swipe = AppScreens.fragment(activity, "NEWS_FEED").getView().findViewById(R.id.swipeRefresh);
        // The helper must report that the refresh ran, and afterwards the spinner must be off, so
        // the refresh has finished.
        assertTrue(AppScreens.pullToRefresh(swipe));
        assertFalse(swipe.isRefreshing());
    }
}
