/*
 * Robolectric tests that drive the user tab, other users' profiles, the profile settings and
 * signing out through the real MainActivity against local Firebase instances. Each test seeds
 * users and posts in Firestore, starts the activity through AppScreens and taps its views. It then
 * asserts on the stored documents, the dialogs, the toasts and the views that are laid out.
 * Private helpers locate views by their position in the layout, such as the last child, the first
 * row or the next sibling. A layout change can therefore break these tests even when behaviour is
 * unchanged.
 */
package com.bradevan.hoingu.profile;

import android.app.Activity;
import android.app.AlertDialog;
import android.arch.lifecycle.ViewModelProviders;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bradevan.hoingu.AppScreens;
import com.bradevan.hoingu.R;
import com.bradevan.hoingu.data.model.Post;
import com.bradevan.hoingu.view.MainActivity;
import com.bradevan.hoingu.viewmodel.UserViewModel;
import com.google.firebase.Timestamp;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.storage.FirebaseStorage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

import static com.bradevan.hoingu.AppScreens.document;
import static com.bradevan.hoingu.AppScreens.find;
import static com.bradevan.hoingu.AppScreens.tap;
import static com.bradevan.hoingu.AppScreens.uidOf;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The user tab, other users' profiles, the profile settings and signing out. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    /**
     * Each test assigns this before calling the instance helpers, because screen and openSettings
     * look fragments up through it.
     */
    private MainActivity activity;

    @Test
    public void theUserTabShowsTheProfileAndItsPostsAPageAtATime() {
        // uidOf gives Lan's id before Lan signs in, so the posts can be written under that id in
        // advance.
        String lan = uidOf("Lan");
        List<String> written = posts(lan, "Lan", 12);
        activity = AppScreens.start();
        List<Integer> pages = new ArrayList<>();
        // The observer is attached before signing in so that it records the size of every page
        // that is emitted.
        ViewModelProviders.of(AppScreens.<Fragment>fragment(activity, "USER")).get(UserViewModel.class)
                .posts.observeForever(page -> pages.add(page.size()));
        AppScreens.signIn(activity, "Lan");
        Map<String, Object> profile = new HashMap<>();
        profile.put("intro", "Chào cả nhà");
        profile.put("introTextColor", 0xFFFFFFFF);
        profile.put("bestScore", 7);
        profile.put("totalScore", 42);
        profile.put("numOfLike", 3);
        profile.put("numOfPost", 12);
        // The profile counters are written after sign-in and before the tab opens, so the screen
        // has to show these values and not defaults.
        FirebaseFirestore.getInstance().collection("users").document(lan).update(profile);
        tap(activity, R.id.btnUser);

        View screen = screen("USER");
        assertNotNull(find(screen, "Lan"));
        assertEquals(0xFFFFFFFF, ((TextView) find(screen, "Chào cả nhà")).getCurrentTextColor());
        for (String number : new String[]{"7", "42", "3", "12"}) assertNotNull(find(screen, number));
        // Twelve posts arrive as one page of 10 and then a page of the remaining 2, which fixes
        // the page size at 10.
        assertEquals(Arrays.asList(10, 2), pages);
        assertEquals(written, postTexts(screen));

        row(screen, 0).findViewById(R.id.layoutTop).performClick();
        AppScreens.idle();
        // Row 0 is the newest post, bài 11, because posts() gives one second later to each
        // successive post.
        Post opened = AppScreens.fragment(activity, "FEED_DETAIL").getArguments().getParcelable("post");
        assertEquals("bài 11", opened.getPostContent());
        activity.onBackPressed();
        AppScreens.idle();
        fab(screen).performClick();
        AppScreens.idle();
        assertNotNull(AppScreens.fragment(activity, "USER_SETTING"));
    }

    @Test
    public void anotherUsersProfileFromTheFeedShowsTheirInfoAndPostsAndTheirLikesFollowTheButton() {
        String chi = uidOf("Chi");
        List<String> written = posts(chi, "Chi", 11);
        activity = AppScreens.startSignedIn("Lan");
        String lan = FirebaseAuth.getInstance().getCurrentUser().getUid();
        FirebaseFirestore.getInstance().collection("users").document(chi).set(user("Chi", 9));
        tap(activity, R.id.btnFeed);
        // tapAuthor taps the avatar next to Chi's name, which opens the OTHER_USER profile.
        tapAuthor(screen("NEWS_FEED"), "Chi");

        Fragment profile = AppScreens.fragment(activity, "OTHER_USER");
        assertEquals(chi, profile.getArguments().getString("userid"));
        View screen = layOut(profile.getView());
        assertNotNull(find(screen, "Chi"));
        assertNotNull(find(screen, "9"));
        assertEquals(written, postTexts(screen));

        tap(screen, activity.getString(R.string.like_this_user));
        // Liking stores the liker's uid mapped to true under likes and raises numOfLike to 1.
        assertEquals(Collections.singletonMap(lan, true), document("users", chi).get("likes"));
        assertEquals(1L, ((Number) document("users", chi).get("numOfLike")).longValue());
        assertNotNull(find(screen, "1"));
        tap(screen, activity.getString(R.string.liked_this_user));
        // Unliking removes the key and leaves an empty map, not a missing field. The count text
        // "1" also disappears again.
        assertEquals(Collections.emptyMap(), document("users", chi).get("likes"));
        assertNotNull(find(screen, activity.getString(R.string.like_this_user)));
        assertNull(find(screen, "1"));

        // With 11 posts the newest is bài 10, so row 0 holds this document.
        String first = postId(chi, "bài 10");
        row(screen, 0).findViewById(R.id.btnLike).performClick();
        AppScreens.idle();
        assertEquals(Collections.singletonMap(lan, true), document("posts", first).get("likes"));
        row(screen, 0).findViewById(R.id.btnReport).performClick();
        AppScreens.idle();
        // The report needs the confirm dialog to be accepted before report becomes 1 and the
        // success toast appears.
        answer(activity.getString(R.string.confirm_report_post), DialogInterface.BUTTON_POSITIVE);
        assertEquals(1L, ((Number) document("posts", first).get("report")).longValue());
        assertEquals(activity.getString(R.string.report_success), ShadowToast.getTextOfLatestToast());
        row(screen, 0).findViewById(R.id.layoutTop).performClick();
        AppScreens.idle();
        // Opening from another user's profile passes a postid string, whereas the user tab passes
        // the whole Post parcelable.
        assertEquals(first, AppScreens.fragment(activity, "FEED_DETAIL").getArguments().getString("postid"));
    }

    @Test
    public void signedOutTheLikeButtonLeavesTheProfileAlone() {
        String chi = uidOf("Chi");
        posts(chi, "Chi", 1);
        FirebaseFirestore.getInstance().collection("users").document(chi).set(user("Chi", 9));
        activity = AppScreens.start();
        // Signing in with an empty name leaves nobody able to like.
        AppScreens.signIn(activity, "");
        tap(activity, R.id.btnFeed);
        tapAuthor(screen("NEWS_FEED"), "Chi");

        View screen = layOut(screen("OTHER_USER"));
        tap(screen, activity.getString(R.string.like_this_user));
        // The like tap writes nothing here: likes never appears, the button keeps its "like" text
        // and the count stays 0.
        assertNull(document("users", chi).get("likes"));
        assertNotNull(find(screen, activity.getString(R.string.like_this_user)));
        assertNotNull(find(screen, "0"));
    }

    @Test
    public void settingsSaveTheNameIntroItsColoursAndAGalleryAvatarAndTheProfileShowsThem() throws Exception {
        activity = AppScreens.startSignedIn("Lan");
        String lan = FirebaseAuth.getInstance().getCurrentUser().getUid();
        View settings = openSettings();
        EditText name = (EditText) find(settings, "Lan");
        name.setText("Lan Anh");
        // The intro field is taken as the sibling right after the name field in the same parent,
        // so it depends on layout order.
        EditText intro = (EditText) ((ViewGroup) name.getParent()).getChildAt(((ViewGroup) name.getParent()).indexOfChild(name) + 1);
        intro.setText("Xin chào");
        int textColour = intro.getCurrentTextColor();
        AppScreens.pickColour(find(settings, activity.getString(R.string.layout_intro_bg)), 4);
        // Picking a background colour must leave the intro's text colour unchanged. Only the
        // text-colour picker changes it.
        assertEquals(textColour, intro.getCurrentTextColor());
        AppScreens.pickColour(find(settings, activity.getString(R.string.layout_intro_text)), 3);
        assertEquals(0xFFFFFFFF, intro.getCurrentTextColor());

        // The avatar is the first child of the row that holds the sign-out label.
        ImageView avatar = (ImageView) ((ViewGroup) find(settings, activity.getString(R.string.layout_sign_out)).getParent()).getChildAt(0);
        avatar.performClick();
        ShadowActivity.IntentForResult gallery = shadowOf(activity).getNextStartedActivityForResult();
        // The started intent is a chooser that wraps the real ACTION_GET_CONTENT request in
        // EXTRA_INTENT.
        Intent pick = gallery.intent.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        assertEquals("image/*", pick.getType());
        File picture = new File(activity.getCacheDir(), "picked.png");
        ImageIO.write(new java.awt.image.BufferedImage(600, 300, java.awt.image.BufferedImage.TYPE_INT_RGB), "png", picture);
        shadowOf(activity).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        AppScreens.idle();
        // Robolectric's MediaStore makes the picked bitmap from its Uri instead of decoding the file.
        Bitmap shown = ((BitmapDrawable) avatar.getDrawable()).getBitmap();
        assertEquals("Bitmap for " + Uri.fromFile(picture), shadowOf(shown).getDescription());

        // The avatar upload fails (its folder cannot be made): the error shows and the edits stay to try again.
        File blocked = new File(activity.getFilesDir(), "firebase-storage/ava");
        // A plain file now sits at the path where the upload needs a folder. Both calls must
        // return true, or the failure would not be set up.
        assertTrue(blocked.getParentFile().mkdirs() && blocked.createNewFile());
        tap(settings, activity.getString(R.string.layout_save));
        answer(activity.getString(R.string.update_user_failed), DialogInterface.BUTTON_POSITIVE);
        assertEquals("Lan", document("users", lan).get("name"));
        assertNotNull(AppScreens.fragment(activity, "USER_SETTING"));
        // Removing the blocking file lets the second save below go through with the same edits.
        assertTrue(blocked.delete());

        tap(settings, activity.getString(R.string.layout_save));
        // A successful save closes the settings screen.
        assertNull(AppScreens.fragment(activity, "USER_SETTING"));
        Map<String, Object> saved = document("users", lan);
        assertEquals("Lan Anh", saved.get("name"));
        assertEquals("Xin chào", saved.get("intro"));
        // Picker index 4 on the background row is expected to store md_red_500.
        assertEquals((long) activity.getResources().getColor(R.color.md_red_500), ((Number) saved.get("introBgColor")).longValue());
        // Both sides are masked to 32 bits, so the test passes whether the colour comes back as a
        // negative int or as an unsigned long.
        assertEquals(0xFFFFFFFFL, ((Number) saved.get("introTextColor")).longValue() & 0xFFFFFFFFL);
        File uploaded = new File(Uri.parse((String) saved.get("ava")).getPath());
        // The ava field must point at the file that Storage keeps at ava/<uid>.jpg.
        assertEquals(storedAvatar(lan), uploaded);
        Bitmap thumbnail = BitmapFactory.decodeFile(uploaded.getPath());
        // The 600×300 picture is stored 400 wide.
        assertEquals(400, thumbnail.getWidth());

        View profile = screen("USER");
        assertNotNull(find(profile, "Lan Anh"));
        assertEquals(0xFFFFFFFF, ((TextView) find(profile, "Xin chào")).getCurrentTextColor());
    }

    @Test
    public void anEmptyNameShowsCheckNameAndSavesNothing() {
        activity = AppScreens.startSignedIn("Lan");
        String lan = FirebaseAuth.getInstance().getCurrentUser().getUid();
        View settings = openSettings();
        ((EditText) find(settings, "Lan")).setText("");
        tap(settings, activity.getString(R.string.layout_save));

        answer(activity.getString(R.string.check_name), DialogInterface.BUTTON_POSITIVE);
        assertEquals("Lan", document("users", lan).get("name"));
        assertNotNull(AppScreens.fragment(activity, "USER_SETTING"));
    }

    @Test
    public void signOutAfterConfirmingClearsTheProfileAndSigningInAgainShowsTheNewUser() {
        String lan = uidOf("Lan");
        posts(lan, "Lan", 2);
        activity = AppScreens.startSignedIn("Lan");
        View settings = openSettings();
        tap(settings, activity.getString(R.string.layout_sign_out));
        // BUTTON_NEGATIVE cancels the dialog, and the user must still be signed in afterwards.
        answer(activity.getString(R.string.confirm_sign_out), DialogInterface.BUTTON_NEGATIVE);
        assertNotNull(FirebaseAuth.getInstance().getCurrentUser());
        tap(settings, activity.getString(R.string.layout_sign_out));
        answer(activity.getString(R.string.confirm_sign_out), DialogInterface.BUTTON_POSITIVE);

        assertNull(FirebaseAuth.getInstance().getCurrentUser());
        assertNull(AppScreens.fragment(activity, "USER_SETTING"));
        View profile = screen("USER");
        assertNull(find(profile, "Lan"));
        assertTrue(postTexts(profile).isEmpty());
        // The settings button is hidden while nobody is signed in.
        assertFalse(fab(profile).isShown());
        tap(profile, activity.getString(R.string.layout_log_in));
        AppScreens.signIn(activity, "Minh");

        assertNotNull(find(profile, "Minh"));
        assertTrue(postTexts(profile).isEmpty());
        assertTrue(fab(profile).isShown());
        // A new user with no posts sees the no-posts label instead of rows.
        assertTrue(find(profile, activity.getString(R.string.layout_no_posts)).isShown());
    }

    /** Posts the user wrote earlier, one a second; gives their texts newest first. */
    private static List<String> posts(String uid, String name, int count) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            Post post = new Post();
            post.setUserId(uid);
            post.setUserName(name);
            post.setPostContent("bài " + i);
            post.setTimeStamp(new Timestamp(1500000000L + i, 0));
            FirebaseFirestore.getInstance().collection("posts").add(post);
            texts.add(0, "bài " + i);
        }
        AppScreens.idle();
        return texts;
    }

    private static Map<String, Object> user(String name, int best) {
        Map<String, Object> user = new HashMap<>();
        user.put("name", name);
        user.put("bestScore", best);
        return user;
    }

    private static String postId(String uid, String text) {
        // A one-element array holds the result because the lambda can only capture effectively
        // final locals. The listener throws if no post has that text.
        final String[] id = new String[1];
        FirebaseFirestore.getInstance().collection("posts").whereEqualTo("postContent", text).get()
                .addOnSuccessListener(found -> id[0] = found.getDocuments().get(0).getId());
        AppScreens.idle();
        return id[0];
    }

    private File storedAvatar(String uid) {
        // A list collects the download URL from the listener, and url.get(0) throws if none
        // arrived.
        final List<Uri> url = new ArrayList<>();
        FirebaseStorage.getInstance().getReference().child("ava").child(uid + ".jpg").getDownloadUrl()
                .addOnSuccessListener(url::add);
        AppScreens.idle();
        return new File(url.get(0).getPath());
    }

    /**
     * Opens the user tab and then taps its last child, the button that opens USER_SETTING.
     */
    private View openSettings() {
        tap(activity, R.id.btnUser);
        fab(screen("USER")).performClick();
        AppScreens.idle();
        return screen("USER_SETTING");
    }

    /**
     * Fails unless the latest dialog shows exactly this message, and only then presses the given
     * button.
     */
    private void answer(String message, int button) {
        AlertDialog dialog = AppScreens.latestDialog();
        assertEquals(message, AppScreens.message(dialog));
        AppScreens.answer(dialog, button);
    }

    private View screen(String tag) {
        return layOut(AppScreens.fragment(activity, tag).getView());
    }

    /** Lays the screen out at full length, as scrolling to its end would, so every list row is bound. */
    private static View layOut(View view) {
        // The width is fixed at 480 and the height is allowed up to 20000, so the list measures to
        // the full height of its rows.
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        view.layout(0, 0, 480, view.getMeasuredHeight());
        AppScreens.idle();
        return view;
    }

    private static View fab(View screen) {
        // The floating button is taken as the root ViewGroup's last child.
        return ((ViewGroup) screen).getChildAt(((ViewGroup) screen).getChildCount() - 1);
    }

    private static View row(View screen, int index) {
        return ((RecyclerView) screen.findViewById(R.id.recyclerView)).getChildAt(index);
    }

    /** The post texts the screen's list shows, top to bottom. */
    private static List<String> postTexts(View screen) {
        layOut(screen);
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            // Rows that are not shown are left out, so hidden placeholders do not count as posts.
            if (list.getChildAt(i).isShown()) {
                // The post text is read from the first child of the first child of layoutContent.
                ViewGroup content = (ViewGroup) ((ViewGroup) list.getChildAt(i).findViewById(R.id.layoutContent)).getChildAt(0);
                texts.add(((TextView) content.getChildAt(0)).getText().toString());
            }
        }
        return texts;
    }

    /** Taps the avatar of the first post by this author in the feed. */
    private static void tapAuthor(View feed, String name) {
        View author = find(feed, name);
        ((ViewGroup) author.getParent()).getChildAt(0).performClick();
        AppScreens.idle();
    }
}
