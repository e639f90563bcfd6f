/*
 * Drives the feed's create-post flow end to end. A banned user is held on the rules screen, and
 * the rules screen gates Continue behind a checkbox and a wait. The new post screen refuses empty
 * or blocked text, attaches and removes a gallery image, picks background colours, then uploads
 * and writes the post. Each test seeds users, posts or the readPolicyPost preference before
 * starting MainActivity, since the app reads them on the way to these screens. The helpers look up
 * fragment views by tag, so every step idles the main looper before looking.
 */
package com.bradevan.hoingu.feed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;

import com.bradevan.hoingu.AppScreens;
import com.bradevan.hoingu.R;
import com.bradevan.hoingu.util.Phrases;
import com.bradevan.hoingu.util.Prefs;
import com.bradevan.hoingu.view.MainActivity;
import com.google.firebase.Timestamp;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.FirebaseFirestore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Map;

import static com.bradevan.hoingu.AppScreens.documents;
import static com.bradevan.hoingu.AppScreens.find;
import static com.bradevan.hoingu.AppScreens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The feed's create-post button, the posting rules screen and the new post screen. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class NewPostTest {

    @Test
    public void bannedUserGetsTheBanNoticeWithItsDateAndCanOnlyGoBack() {
        // Seconds since the epoch plus 86400, so the ban ends a day from now and is still in force
        // when the screen opens.
        Timestamp banTill = new Timestamp(System.currentTimeMillis() / 1000 + 86400, 0);
        Map<String, Object> user = user("Lan");
        user.put("banTill", banTill);
        // The document is keyed by the uid of the user who has just signed in, so it is the
        // profile of the user the app starts as.
        FirebaseFirestore.getInstance().collection("users").document(FirebaseAuth.getInstance().signInLocalUser("Lan").getUid()).set(user);
        MainActivity activity = AppScreens.start();
        View policy = tapCreatePost(activity, "POLICY");

        // The notice must show the ban's end in the default locale and time zone, as hh:mm
        // dd/MM/yyyy with a 12-hour hh.
        String notice = String.format(activity.getString(R.string.format_banned), new SimpleDateFormat("hh:mm dd/MM/yyyy").format(banTill.toDate()));
        assertTrue(texts(policy).contains(notice));
        // Continue is reached with a real touch at its centre rather than performClick, so the tap
        // goes through the screen's own touch dispatch; for a banned user it opens no dialog.
        tapAt(policy, find(policy, activity.getString(R.string.layout_continue)));
        AppScreens.idle();
        assertNull(AppScreens.latestDialog());
        // Back closes the rules screen without opening the new post screen.
        AppScreens.tap(policy, activity.getString(R.string.layout_back));
        assertNull(AppScreens.fragment(activity, "POLICY"));
        assertNull(AppScreens.fragment(activity, "ADD_FEED"));
    }

    @Test
    public void rulesScreenRefusesContinueForTenSecondsThenOpensTheNewPostScreen() throws InterruptedException {
        MainActivity activity = AppScreens.startSignedIn("Lan");
        View policy = tapCreatePost(activity, "POLICY");
        View next = find(policy, activity.getString(R.string.layout_continue));
        assertTrue(next.isShown());

        // This first Continue comes before the checkbox is ticked and before the wait, so it is
        // refused with the read-time message.
        next.performClick();
        AppScreens.idle();
        assertEquals(activity.getString(R.string.error_read_time), AppScreens.message());
        AppScreens.latestDialog().dismiss();
        find(policy, CheckBox.class).performClick();
        // The wait is real elapsed time, so this test alone takes at least ten seconds.
        Thread.sleep(10_000);
        next.performClick();
        AppScreens.idle();
        assertNull(AppScreens.fragment(activity, "POLICY"));
        assertNotNull(AppScreens.fragment(activity, "ADD_FEED"));

        // After going back, the create-post button goes straight to ADD_FEED, so passing the rules
        // once is remembered.
        activity.onBackPressed();
        AppScreens.idle();
        tapCreatePost(activity, "ADD_FEED");
    }

    @Test
    public void newPostWithImageColourAndSensitiveSwitchIsPostedAndFirstInTheFeed() throws Exception {
        String uid = FirebaseAuth.getInstance().signInLocalUser("Lan").getUid();
        Map<String, Object> user = user("Lan");
        user.put("useSensitive", true);
        // numOfPost starts at 2, so the later check for 3 shows that a successful post adds
        // exactly one.
        user.put("numOfPost", 2);
        FirebaseFirestore.getInstance().collection("users").document(uid).set(user);
        Map<String, Object> older = new HashMap<>();
        older.put("postContent", "Cũ");
        // An older post at 1000 seconds, so the new post must sort ahead of it in the feed.
        older.put("timeStamp", new Timestamp(1000, 0));
        FirebaseFirestore.getInstance().collection("posts").document("old").set(older);
        // With readPolicyPost already set, the button skips the rules screen and opens ADD_FEED
        // directly.
        Prefs.saveBoolean("readPolicyPost", true);
        MainActivity activity = AppScreens.start();
        View screen = tapCreatePost(activity, "ADD_FEED");
        EditText input = find(screen, EditText.class);
        input.setText("Xin chào");

        pickImage(activity, screen);
        ImageView preview = find(screen, ImageView.class);
        assertTrue(preview.isShown());
        assertNotNull(preview.getDrawable());
        ((ViewGroup) preview.getParent()).getChildAt(1).performClick();
        AppScreens.idle();
        assertFalse(preview.isShown());
        assertNotNull(find(screen, activity.getString(R.string.add_img)));
        // The image is attached again so the post below is sent with one.
        pickImage(activity, screen);

        // Place 17 gives black text and place 4 gives white text. The later pick is the colour the
        // post keeps, and its stored bgColor is checked against md_red_500 below. The button
        // helper finds the colour button even though it is invisible while an image is attached.
        assertEquals(Color.BLACK, pickColour(activity, screen, 17));
        int red = ContextCompat.getColor(activity, R.color.md_red_500);
        assertEquals(Color.WHITE, pickColour(activity, screen, 4));
        // Turns the sensitive switch on, so the post is stored with sensitive true.
        find(screen, SwitchCompat.class).performClick();

        // The image upload fails (its folder cannot be made): the error shows and the post stays to try again.
        File blocked = new File(activity.getFilesDir(), "firebase-storage/img");
        // mkdirs creates firebase-storage and createNewFile puts a plain file named img where the
        // folder would go. Both must return true or the setup itself has failed.
        assertTrue(blocked.getParentFile().mkdirs() && blocked.createNewFile());
        AppScreens.tap(screen, activity.getString(R.string.layout_post));
        // Posting asks for confirmation first, and only the positive answer starts the upload.
        AppScreens.answer(AppScreens.latestDialog(), AlertDialog.BUTTON_POSITIVE);
        assertEquals(activity.getString(R.string.add_post_failed), AppScreens.message());
        assertEquals("Xin chào", input.getText().toString());
        // With the blocking file gone, the same screen can retry with its text and image still in
        // place.
        assertTrue(blocked.delete());

        AppScreens.tap(screen, activity.getString(R.string.layout_post));
        AppScreens.answer(AppScreens.latestDialog(), AlertDialog.BUTTON_POSITIVE);
        assertEquals(activity.getString(R.string.add_post_success), AppScreens.message());
        assertNull(AppScreens.fragment(activity, "ADD_FEED"));

        Map<String, Object> post = null;
        // The new post's document id is generated, so it is found by its content; the seeded old
        // post does not match.
        for (Map<String, Object> p : documents("posts")) if ("Xin chào".equals(p.get("postContent"))) post = p;
        assertEquals(uid, post.get("userId"));
        // Firestore gives integer fields back as Long, so the colour int is widened before
        // comparing.
        assertEquals((long) red, post.get("bgColor"));
        assertEquals(true, post.get("sensitive"));
        // imgUrl holds a URI whose path is the stored file. Its name must be 36 hex digits and
        // dashes plus .jpg, and the file must exist.
        File image = new File(Uri.parse((String) post.get("imgUrl")).getPath());
        assertTrue(image.getName().matches("[0-9a-f-]{36}\\.jpg") && image.isFile());
        assertEquals(new File(activity.getFilesDir(), "firebase-storage/img"), image.getParentFile());
        // Lan's is the only users document, so get(0) is hers; the count has gone from 2 to 3.
        assertEquals(3L, documents("users").get(0).get("numOfPost"));

        // A pull to refresh brings the new post in at row 0, ahead of the older post at 1000
        // seconds. Text index 1 is the post's content, after the author name.
        RecyclerView list = pullToRefresh(activity);
        View first = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Xin chào", texts(first).get(1));
        // The content image is shown because this post carries one.
        assertTrue(find(first.findViewById(R.id.layoutContent), ImageView.class).isShown());
    }

    @Test
    public void newPostRefusesEmptyTextAndBlockedWords() {
        Prefs.saveBoolean("readPolicyPost", true);
        MainActivity activity = AppScreens.startSignedIn("Lan");
        View screen = tapCreatePost(activity, "ADD_FEED");
        View post = find(screen, activity.getString(R.string.layout_post));

        // Empty text is refused first, with please_add_content.
        post.performClick();
        AppScreens.idle();
        assertEquals(activity.getString(R.string.please_add_content), AppScreens.message());
        // Text containing an entry of Phrases.curseWords is refused with check_bad_words. Neither
        // refusal writes a post or closes the screen.
        find(screen, EditText.class).setText("Chào " + Phrases.curseWords.get(0));
        post.performClick();
        AppScreens.idle();
        assertEquals(activity.getString(R.string.check_bad_words), AppScreens.message());
        assertTrue(documents("posts").isEmpty());
        assertNotNull(AppScreens.fragment(activity, "ADD_FEED"));
    }

    private static Map<String, Object> user(String name) {
        Map<String, Object> user = new HashMap<>();
        user.put("name", name);
        return user;
    }

    /** Opens the feed tab, taps its create-post button and gives the screen that opens. */
    private static View tapCreatePost(MainActivity activity, String expectedTag) {
        // The feed tab is opened first, then the floating button inside NEWS_FEED is tapped.
        // expectedTag is POLICY or ADD_FEED depending on the user's state; if that fragment is
        // missing, getView throws a NullPointerException.
        AppScreens.tap(activity, R.id.btnFeed);
        find(AppScreens.fragment(activity, "NEWS_FEED").getView(), FloatingActionButton.class).performClick();
        AppScreens.idle();
        return AppScreens.fragment(activity, expectedTag).getView();
    }

    /** Taps the add-image button and answers the gallery with a real PNG, the app's own logo. */
    private static void pickImage(MainActivity activity, View screen) {
        AppScreens.tap(screen, activity.getString(R.string.add_img));
        ShadowActivity.IntentForResult gallery = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals("image/*", ((Intent) gallery.intent.getParcelableExtra(Intent.EXTRA_INTENT)).getType());
        Uri picked = Uri.parse("content://media/external/images/media/7");
        // The content resolver returns the logo's raw bytes for the picked URI, so the app decodes
        // a real image.
        shadowOf(activity.getContentResolver()).registerInputStream(picked, activity.getResources().openRawResource(R.drawable.logo));
        // Delivers RESULT_OK with the picked URI as the intent data, after which the screen must
        // offer remove_img.
        shadowOf(activity).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(picked));
        AppScreens.idle();
        assertNotNull(find(screen, activity.getString(R.string.remove_img)));
    }

    /** Picks the colour at this place of the colour grid and gives the text colour that follows. */
    private static int pickColour(MainActivity activity, View screen, int place) {
        AppScreens.pickColour(button(screen, activity.getString(R.string.layout_pick_color)), place);
        // The text colour the app chooses for the picked background, for example black for the
        // colour at place 17.
        return find(screen, EditText.class).getCurrentTextColor();
    }

    private static RecyclerView pullToRefresh(MainActivity activity) {
        SwipeRefreshLayout swipe = AppScreens.fragment(activity, "NEWS_FEED").getView().findViewById(R.id.swipeRefresh);
        AppScreens.pullToRefresh(swipe);
        return swipe.findViewById(R.id.recyclerView);
    }

    /** A finger tap at the middle of the target, given to the screen's root as the window would. */
    private static void tapAt(View root, View target) {
        int[] rootAt = new int[2];
        int[] targetAt = new int[2];
        root.getLocationInWindow(rootAt);
        target.getLocationInWindow(targetAt);
        // dispatchTouchEvent takes root-local positions, so window positions are made relative to
        // root. A root at window (0,80) and a 100×40 button at (20,300) give x=70, y=240.
        float x = targetAt[0] - rootAt[0] + target.getWidth() / 2f;
        float y = targetAt[1] - rootAt[1] + target.getHeight() / 2f;
        // DOWN at time 0 and UP at 50 ms at the same point form a short tap, which the view's
        // touch handling turns into a click.
        root.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** The button with this text, shown or not (the colour button is invisible while an image is attached). */
    private static Button button(View view, String text) {
        // Visibility is not checked here. The first match in depth-first order wins, and null
        // means no button has this text.
        if (view instanceof Button && ((Button) view).getText().toString().equals(text)) return (Button) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                Button found = button(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
