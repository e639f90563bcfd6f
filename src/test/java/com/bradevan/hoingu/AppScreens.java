package com.bradevan.hoingu;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.bradevan.hoingu.view.MainActivity;
import com.firebase.ui.auth.SignInActivity;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.robolectric.Shadows.shadowOf;

/** What a user does with the app in the tests: start it, sign in, wait for the screen, read its dialogs. */
public final class AppScreens {

    private AppScreens() {
    }

    /** Runs what is due on the main thread: stand-in server results, bindings, posted work. */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Launches MainActivity as the launcher does and lets it settle. */
    public static MainActivity start() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        return controller.get();
    }

    /** Starts the app and signs in under the given name on the sign-in screen it opens. */
    public static MainActivity startSignedIn(String name) {
        MainActivity activity = start();
        signIn(activity, name);
        return activity;
    }

    /**
     * Types the name on the sign-in screen the activity opened (or opens now) and taps its button;
     * the result goes back to the activity. An empty name backs out instead.
     */
    public static void signIn(Activity activity, String name) {
        ShadowActivity shadow = shadowOf(activity);
        ShadowActivity.IntentForResult request = shadow.getNextStartedActivityForResult();
        if (request == null) {
            ((MainActivity) activity).startLogin();
            request = shadow.getNextStartedActivityForResult();
        }
        ActivityController<SignInActivity> signIn = Robolectric.buildActivity(SignInActivity.class, request.intent).setup();
        LinearLayout form = (LinearLayout) ((ViewGroup) signIn.get().findViewById(android.R.id.content)).getChildAt(0);
        if (name.isEmpty()) {
            signIn.get().onBackPressed();
        } else {
            for (int i = 0; i < form.getChildCount(); i++) {
                if (form.getChildAt(i) instanceof EditText) ((EditText) form.getChildAt(i)).setText(name);
            }
            for (int i = 0; i < form.getChildCount(); i++) {
                if (form.getChildAt(i) instanceof Button) form.getChildAt(i).performClick();
            }
        }
        ShadowActivity signInShadow = shadowOf(signIn.get());
        Intent data = signInShadow.getResultIntent();
        shadow.receiveResult(request.intent, signInShadow.getResultCode(), data);
        idle();
    }

    public static AlertDialog latestDialog() {
        return (AlertDialog) ShadowAlertDialog.getLatestDialog();
    }

    @SuppressWarnings("unchecked")
    public static <T extends Fragment> T fragment(MainActivity activity, String tag) {
        return (T) activity.getSupportFragmentManager().findFragmentByTag(tag);
    }
}
