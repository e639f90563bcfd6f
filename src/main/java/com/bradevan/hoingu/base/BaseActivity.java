/*
 * Base activity that ties a bottom navigation bar and a root view to the fragment back stack,
 * switches immersive full screen on and off, and handles Back. Subclasses pass both views to
 * setNavViews; it must run before the first onResume, because onResume shows or hides them without
 * a null check. onCreate registers a back-stack listener so the bar is visible only while the
 * stack is empty, and onResume applies the same rule again. The playing flag, set from outside,
 * decides whether Back asks first, and every pause sends scores through the post repository.
 */
package com.bradevan.hoingu.base;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.bradevan.hoingu.HoiNguApp;
import com.bradevan.hoingu.R;
import com.bradevan.hoingu.data.firestore.PostRepository;
import com.bradevan.hoingu.util.Logger;

public abstract class BaseActivity extends FragmentActivity {
    private View rootView;
    private View navBar;
    private boolean playing;

    protected void setNavViews(View navBar, View rootView) {
        this.navBar = navBar;
        this.rootView = rootView;
    }

    public void setPlaying(boolean playing) {
        this.playing = playing;
    }

    /**
     * Compares the installed versionCode with mustVersion, for example 12 against 14 gives false.
     * If the package info cannot be read it answers true, so the caller treats the app as current.
     */
    public boolean isVersionAtLeast(int mustVersion) {
        PackageInfo pinfo = null;
        try {
            pinfo = HoiNguApp.getContext().getPackageManager().getPackageInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        if (pinfo == null)
            return true;
        int crrVersion = pinfo.versionCode;
        Logger.debug("crrVersion = " + crrVersion + " latest = " + mustVersion);
        return crrVersion >= mustVersion;
    }

    public void hideSystemUi() {
        if (navBar == null) {
            Logger.info("Root view and NavBar is null");
            return;
        }
        hideNavBar();
        // Sticky immersive mode hides the status and navigation bars until the user swipes them
        // in, and the layout flags keep content laid out as if the bars were gone.
        int flags = View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LOW_PROFILE
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        getWindow().getDecorView().setSystemUiVisibility(flags);
    }

    public void showSystemUi() {
        if (navBar == null) {
            Logger.info("Root view and NavBar is null");
            return;
        }
        showNavBar();
        // Keeps only the two layout flags, so the bars come back over content still laid out full
        // screen and the layout does not shift.
        int flags = View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        getWindow().getDecorView().setSystemUiVisibility(flags);
    }

    /**
     * Hides both views together and assumes setNavViews has already supplied them.
     */
    public void hideNavBar() {
        navBar.setVisibility(View.GONE);
        rootView.setVisibility(View.GONE);
    }

    private void showNavBar() {
        navBar.setVisibility(View.VISIBLE);
        rootView.setVisibility(View.VISIBLE);
    }

    /**
     * Its signature matches DialogInterface.OnClickListener, so it can be passed as this::exitApp.
     */
    private void exitApp(DialogInterface dialog, int which) {
        finish();
    }

    private void goBack(DialogInterface dialog, int which) {
        getSupportFragmentManager().popBackStack();
    }

    /**
     * Only the positive action varies between callers, and No just dismisses the dialog.
     */
    private void showExitDialog(DialogInterface.OnClickListener onClickListener) {
        new AlertDialog.Builder(this)
                .setTitle(R.string.confirm)
                .setMessage(R.string.confirm_exit_game)
                .setPositiveButton(R.string.yes, onClickListener)
                .setNegativeButton(R.string.no, BaseActivity::dismissDialog)
                .create()
                .show();
    }

    private static void dismissDialog(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    /**
     * Playing with count 1 asks before calling popBackStack(). The second branch reduces to playing
     * or a count other than 0, and there popBackStack() runs without asking. The exit prompt appears only when
     * not playing and the count is 0.
     */
    @Override
    public void onBackPressed() {
        DialogInterface.OnClickListener clickListener;
        Logger.debug("IsPlaying = " + playing + "getBackstackCount = " + getBackstackCount());
        if (playing && getBackstackCount() == 1) {
            // Confirming here pops the last fragment instead of finishing the activity.
            clickListener = this::goBack;
        } else if ((playing && getBackstackCount() > 1) || playing || getBackstackCount() != 0) {
            getSupportFragmentManager().popBackStack();
            return;
        } else {
            clickListener = this::exitApp;
        }
        showExitDialog(clickListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs on every fragment push or pop, so the bar follows the stack depth without each
        // screen managing it.
        getSupportFragmentManager().addOnBackStackChangedListener(this::onBackstackChanged);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The scores are sent to the user's profile every time this activity pauses.
        updateScores();
    }

    @Override
    protected void onResume() {
        super.onResume();
        Logger.debug("IsPlaying = " + playing);
        // Re-applies the rule from onBackstackChanged each time the activity returns to the
        // foreground.
        if (getBackstackCount() == 0) {
            showNavBar();
            Logger.debug("Showing nav bar!!");
        } else {
            hideNavBar();
            Logger.debug("Nav bar was hide!!");
        }
    }

    private void updateScores() {
        PostRepository.getInstance().updateScores();
    }

    private void onBackstackChanged() {
        Logger.debug("OnBackStackChangedListener getBackstackCount: " + getBackstackCount());
        if (getBackstackCount() == 0) {
            showNavBar();
        } else {
            hideNavBar();
        }
    }

    private int getBackstackCount() {
        int count = getSupportFragmentManager().getBackStackEntryCount();
        // Each read is logged, so every Back press and stack change logs the count.
        Logger.debug("Backstack count = " + count);
        return count;
    }
}
