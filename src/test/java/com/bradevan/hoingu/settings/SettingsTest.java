/*
 * Exercises the settings screen of a running MainActivity. Each test opens it through
 * openSettings, finds rows by their title text and taps them, then checks the saved preferences,
 * the user's document, the activity started or the fragment shown. row finds a title's enclosing
 * item and switchOf takes that item's second child as its switch. tapRow and tapSwitch are the two
 * ways of toggling, and both need the SETTINGS fragment, so openSettings must run first.
 */
package com.bradevan.hoingu.settings;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CompoundButton;

import com.bradevan.hoingu.AppScreens;
import com.bradevan.hoingu.R;
import com.bradevan.hoingu.util.Prefs;
import com.bradevan.hoingu.view.MainActivity;
import com.bradevan.hoingu.view.WebviewActivity;
import com.google.firebase.auth.FirebaseAuth;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import static com.bradevan.hoingu.AppScreens.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The settings screen: its switches, the web pages, the store links, the share and the profile row. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class SettingsTest {

    @Test
    public void switchesSavePrefsThatTheGameAndFeedRead() {
        MainActivity activity = AppScreens.startSignedIn("Lan");
        openSettings(activity);
        // Each tap flips one preference once, so the asserts below fix the defaults: bgSound,
        // fxSound and useHoiKhon start on and end off, while showCorrectAnswer and useSensitive
        // start off and end on.
        tapRow(activity, R.string.setting_bg_sound);
        // The sound-effects switch is clicked directly instead of its row, so the switch's own
        // listener is covered too.
        tapSwitch(activity, R.string.setting_fx_sound);
        tapRow(activity, R.string.setting_show_corect_answer);
        tapRow(activity, R.string.setting_hoi_khon);
        tapRow(activity, R.string.setting_sensitive);

        assertFalse(Prefs.getBoolean("bgSound"));
        assertFalse(Prefs.getBoolean("fxSound"));
        assertTrue(Prefs.getBoolean("showCorrectAnswer"));
        assertFalse(Prefs.getBoolean("useHoiKhon"));
        assertTrue(Prefs.getBoolean("useSensitive"));
        // useSensitive is also written to the signed-in user's document, not only to Prefs.
        assertEquals(true, userField("useSensitive"));

        // Leaving and reopening builds the screen again, so the switch states below must come from
        // the saved preferences.
        activity.onBackPressed();
        AppScreens.idle();
        openSettings(activity);
        assertFalse(switchOf(activity, R.string.setting_bg_sound).isChecked());
        assertTrue(switchOf(activity, R.string.setting_show_corect_answer).isChecked());
        assertTrue(switchOf(activity, R.string.setting_sensitive).isChecked());
    }

    @Test
    public void signedOutSettingsHaveNoMemberRows() {
        MainActivity activity = AppScreens.start();
        // With an empty name signIn leaves no current user, so the screen is built for a
        // signed-out player.
        AppScreens.signIn(activity, "");
        openSettings(activity);
        View screen = AppScreens.fragment(activity, "SETTINGS").getView();
        assertNotNull(find(screen, activity.getString(R.string.setting_bg_sound)));
        assertNull(find(screen, activity.getString(R.string.setting_sensitive)));
        assertNull(find(screen, activity.getString(R.string.menu_add_question)));
        assertNull(find(screen, activity.getString(R.string.user_setting)));
    }

    @Test
    public void darkThemeRecreatesTheActivityInDarkTheme() {
        // launch keeps the controller because switching theme replaces the activity:
        // controller.get() then returns the new instance, which has no SETTINGS fragment.
        ActivityController<MainActivity> controller = AppScreens.launch();
        MainActivity activity = controller.get();
        AppScreens.signIn(activity, "Lan");
        openSettings(activity);
        tapRow(activity, R.string.setting_dark_theme);

        assertTrue(Prefs.getBoolean("useDarkTheme"));
        assertNotSame(activity, controller.get());
        assertEquals(R.style.DarkTheme, controller.get().getThemeResId());
        assertNull(AppScreens.fragment(controller.get(), "SETTINGS"));
    }

    @Test
    public void termsAndPrivacyOpenTheirPagesAndBackClosesThem() {
        MainActivity activity = AppScreens.start();
        openSettings(activity);
        // Each pair is a row title and the type extra WebviewActivity must receive, and urls is
        // matched by index: the terms row sends type 1 and loads the terms page, the privacy row
        // sends type 2 and loads the privacy page.
        int[][] pages = {{R.string.setting_term_of_use, 1}, {R.string.setting_privacy_policy, 2}};
        String[] urls = {"https://app.example/terms_and_conditions", "https://app.example/privacy_policy"};
        for (int i = 0; i < pages.length; i++) {
            tapRow(activity, pages[i][0]);
            Intent intent = shadowOf(activity).getNextStartedActivity();
            assertEquals(WebviewActivity.class.getName(), intent.getComponent().getClassName());
            assertEquals(pages[i][1], intent.getIntExtra("type", 0));

            // The started intent is replayed into a real WebviewActivity so that its toolbar title
            // and loaded URL can be checked.
            WebviewActivity page = Robolectric.buildActivity(WebviewActivity.class, intent).setup().get();
            Toolbar toolbar = page.findViewById(R.id.toolbar);
            assertEquals(activity.getString(pages[i][0]), toolbar.getTitle().toString());
            // Robolectric's WebView only records the URL: nothing is fetched.
            assertEquals(urls[i], shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl());
            // Clicking the toolbar itself acts as the page's back action and must finish it.
            toolbar.performClick();
            assertTrue(page.isFinishing());
        }
    }

    @Test
    public void storeShareAndProfileRowsOpenTheirScreens() {
        MainActivity activity = AppScreens.startSignedIn("Lan");
        openSettings(activity);
        String details = "http://play.google.com/store/apps/details?id=com.bradevan.hoingu";
        tapRow(activity, R.string.setting_rate_app);
        Intent rate = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals(details, rate.getDataString());
        tapRow(activity, R.string.setting_other_app);
        assertEquals("https://play.google.com/store/apps/developer?id=ExampleStudio",
                shadowOf(activity).getNextStartedActivity().getDataString());

        tapRow(activity, R.string.setting_share_app);
        Intent share = shadowOf(activity).getNextStartedActivity();
        // Sharing goes through the Facebook SDK's FacebookActivity, with the link and the quote in
        // the params bundle inside its method arguments.
        assertEquals("com.facebook.FacebookActivity", share.getComponent().getClassName());
        Bundle params = share.getBundleExtra("com.facebook.platform.protocol.METHOD_ARGS").getBundle("params");
        assertEquals(details, params.getString("link"));
        assertEquals(activity.getString(R.string.fb_share_app_quote), params.getString("quote"));

        tapRow(activity, R.string.user_setting);
        // The profile row shows the USER_SETTING fragment inside this same activity.
        assertNotNull(AppScreens.fragment(activity, "USER_SETTING"));
    }

    /**
     * Package-private, like tapRow, so other classes in this package can use it; it taps the
     * settings label anywhere in the window.
     */
    static void openSettings(MainActivity activity) {
        AppScreens.tap(activity.getWindow().getDecorView(), activity.getString(R.string.layout_settings));
    }

    private static ViewGroup row(MainActivity activity, int title) {
        View screen = AppScreens.fragment(activity, "SETTINGS").getView();
        // The title text view's parent is the whole row item; a title that is not on the screen
        // makes find return null, and this line then throws.
        return (ViewGroup) find(screen, activity.getString(title)).getParent();
    }

    private static CompoundButton switchOf(MainActivity activity, int title) {
        // Relies on the row's layout putting the switch right after the title, at child index 1.
        return (CompoundButton) row(activity, title).getChildAt(1);
    }

    /** Taps the row itself (the clickable item view around the title and the switch). */
    static void tapRow(MainActivity activity, int title) {
        AppScreens.tap(AppScreens.fragment(activity, "SETTINGS").getView(), activity.getString(title));
    }

    private static void tapSwitch(MainActivity activity, int title) {
        switchOf(activity, title).performClick();
        AppScreens.idle();
    }

    private static Object userField(String field) {
        // Needs a signed-in user, because getCurrentUser is null otherwise and this line throws.
        return AppScreens.document("users", FirebaseAuth.getInstance().getCurrentUser().getUid()).get(field);
    }
}
