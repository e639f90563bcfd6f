/*
 * Static helpers that let Robolectric tests drive MainActivity the way a user would and then
 * inspect the result. Each action, such as launching, signing in, tapping, pulling to refresh or
 * picking a colour, ends by draining the main looper through idle. That way callbacks, posted work
 * and Firestore listeners have run before the test asserts. signIn relies on the sign-in request
 * MainActivity records and feeds SignInActivity's result back into it, so it follows launch or
 * start. The view helpers walk the hierarchy depth-first in child order, and the data helpers read
 * Firestore through listeners that idle flushes.
 */
package com.bradevan.hoingu;

import android.app.Activity;
import android.app.AlertDialog;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bradevan.hoingu.data.AppExecutors;
import com.bradevan.hoingu.data.model.Question;
import com.bradevan.hoingu.util.Prefs;
import com.bradevan.hoingu.view.MainActivity;
import com.bradevan.hoingu.viewmodel.CommonVM;
import com.bradevan.hoingu.viewmodel.GameViewModel;
import com.firebase.ui.auth.SignInActivity;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.FirebaseFirestore;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** What a user does with the app in the tests: start it, sign in, wait for the screen, read its dialogs. */
public final class AppScreens {

    /**
     * No instances; every member is static.
     */
    private AppScreens() {
    }

    /** Runs what is due on the main thread: stand-in server results, bindings, posted work. */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Launches MainActivity as the launcher does and lets it settle; gives its controller. */
    public static ActivityController<MainActivity> launch() {
        // setup() takes the activity through create, start, resume and visible in one call; idle
        // then runs what those callbacks posted.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        return controller;
    }

    /** Launches MainActivity as the launcher does and lets it settle. */
    public static MainActivity start() {
        return launch().get();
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
        // This call consumes the recorded request, so a second call only sees an activity started
        // after it; when nothing is pending, startLogin is asked to record one.
        ShadowActivity.IntentForResult request = shadow.getNextStartedActivityForResult();
        if (request == null) {
            ((MainActivity) activity).startLogin();
            request = shadow.getNextStartedActivityForResult();
        }
        ActivityController<SignInActivity> signIn = Robolectric.buildActivity(SignInActivity.class, request.intent).setup();
        // The sign-in form is taken to be the first child of the content frame and a LinearLayout;
        // only its direct children are searched.
        LinearLayout form = (LinearLayout) ((ViewGroup) signIn.get().findViewById(android.R.id.content)).getChildAt(0);
        if (name.isEmpty()) {
            signIn.get().onBackPressed();
        } else {
            // All text fields are filled before any button is clicked, so the click handler reads
            // the name; a form with one field and one button types, then submits.
            for (int i = 0; i < form.getChildCount(); i++) {
                if (form.getChildAt(i) instanceof EditText) ((EditText) form.getChildAt(i)).setText(name);
            }
            for (int i = 0; i < form.getChildCount(); i++) {
                if (form.getChildAt(i) instanceof Button) form.getChildAt(i).performClick();
            }
        }
        // Whatever result SignInActivity set, including a cancel after the back press, is
        // delivered to the waiting activity, matched by the request intent.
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
        // The cast is unchecked, so asking for the wrong fragment type fails only where the caller
        // uses the result; an unknown tag gives null.
        return (T) activity.getSupportFragmentManager().findFragmentByTag(tag);
    }

    /**
     * Lets the app settle, then waits until CommonVM's disk thread has done what it was given (saving a
     * downloaded pack into Room); gives whether the pack is ready.
     */
    public static boolean waitForPack() throws InterruptedException {
        // Settling first lets main-thread work queue its disk tasks before the marker below is
        // queued behind them.
        idle();
        CountDownLatch done = new CountDownLatch(1);
        try {
            // executors is read through reflection as a static field of CommonVM, which is why get
            // takes null.
            Field executors = CommonVM.class.getDeclaredField("executors");
            executors.setAccessible(true);
            ((AppExecutors) executors.get(null)).getDiskIO().execute(done::countDown);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        // Ten seconds bounds the wait, so a stuck disk task fails the test instead of hanging it.
        if (!done.await(10, TimeUnit.SECONDS)) throw new AssertionError("the disk thread is still busy");
        return Prefs.getBoolean("isReady");
    }

    /** The shown view whose text (or hint; for other views, content description) is the given text, or null. */
    public static View find(View view, String text) {
        // isShown is false when this view or any ancestor is not visible, or the view is not
        // attached, so a hidden subtree is skipped whole.
        if (!view.isShown()) return null;
        // A parent is tested before its children, so a matching container wins; among children,
        // the first match in child order is returned.
        if (view instanceof TextView ? text.equals(((TextView) view).getText().toString())
                || text.equals(String.valueOf(((TextView) view).getHint()))
                : text.equals(String.valueOf(view.getContentDescription()))) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The first visible view of this type, or null. */
    public static <T extends View> T find(View view, Class<T> type) {
        // Unlike the text search, this checks only this view's own visibility; INVISIBLE and GONE
        // both stop the walk into its children.
        if (view.getVisibility() != View.VISIBLE) return null;
        if (type.isInstance(view)) return type.cast(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The texts of the visible text views, in layout order. */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        // A hidden view drops its whole subtree from the list.
        if (view.getVisibility() != View.VISIBLE) return texts;
        if (view instanceof TextView) texts.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return texts;
    }

    /** Taps the shown view with this text, or the clickable view it sits in, and lets the app settle. */
    public static void tap(View screen, String text) {
        View view = find(screen, text);
        while (!view.isClickable()) view = (View) view.getParent();
        view.performClick();
        idle();
    }

    /** Taps the activity's view with this id and lets the app settle. */
    public static void tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    /**
     * Pulls the list down as a finger does; Robolectric draws no frames, so the spinner's settle animation is
     * ended as its last frame would. Gives whether the pull started a refresh.
     */
    public static boolean pullToRefresh(SwipeRefreshLayout swipe) {
        float x = swipe.getWidth() / 2f;
        swipe.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, 10, 0));
        // The finger goes down at y 10, moves 100 px every 10 ms for 20 steps to y 2010 at 200 ms,
        // and lifts there at 300 ms: a 2000 px pull.
        for (int i = 1; i <= 20; i++) swipe.dispatchTouchEvent(MotionEvent.obtain(0, i * 10, MotionEvent.ACTION_MOVE, x, 10 + i * 100, 0));
        swipe.dispatchTouchEvent(MotionEvent.obtain(0, 300, MotionEvent.ACTION_UP, x, 2010, 0));
        // Captured right after the release, before the animation is ended and the looper drained.
        boolean refreshing = swipe.isRefreshing();
        try {
            // onAnimationEnd is protected on View, so it is looked up on View and opened with
            // setAccessible.
            Method end = View.class.getDeclaredMethod("onAnimationEnd");
            end.setAccessible(true);
            // The spinner: the first child until a pull brings it to the front (after the list).
            end.invoke(swipe.getChildAt(0) instanceof RecyclerView ? swipe.getChildAt(1) : swipe.getChildAt(0));
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        idle();
        return refreshing;
    }

    /** The dialog's message. */
    public static String message(AlertDialog dialog) {
        return shadowOf(dialog).getMessage().toString();
    }

    /** The latest dialog's message. */
    public static String message() {
        return message(latestDialog());
    }

    /** Taps the colour button and the colour at this place of the 24-colour grid it opens, which closes. */
    public static void pickColour(View button, int place) {
        button.performClick();
        idle();
        AlertDialog dialog = latestDialog();
        GridView grid = find(dialog.getWindow().getDecorView(), GridView.class);
        assertEquals(24, grid.getCount());
        // getChildAt counts laid-out children, so place is a zero-based index among the items the
        // grid has created.
        grid.getChildAt(place).performClick();
        idle();
        // A pick must close the dialog; the test fails if it stays open.
        assertFalse(dialog.isShowing());
    }

    /** The question the game shows now, as the game holds it. */
    public static Question question(MainActivity activity) {
        // ViewModelProviders.of on the GAME fragment returns the GameViewModel held in that
        // fragment's own store.
        return ViewModelProviders.of(fragment(activity, "GAME")).get(GameViewModel.class).currentQuestion.getValue();
    }

    public static String rightOption(Question question) {
        List<String> options = Arrays.asList(question.getA(), question.getB(), question.getC(), question.getD());
        // getDapan holds the answer letter: "B" lowercases to "b", index 1, giving getB(); a
        // letter outside a–d gives -1 and get throws.
        return options.get("abcd".indexOf(question.getDapan().toLowerCase()));
    }

    public static String wrongOption(Question question) {
        // The right option is compared by text: if it equals A, B is returned, otherwise A.
        return rightOption(question).equals(question.getA()) ? question.getB() : question.getA();
    }

    /** Answers the game's questions wrong until it is over. */
    public static void loseAllLives(MainActivity activity) {
        while (fragment(activity, "GAME") != null) tap(fragment(activity, "GAME").getView(), wrongOption(question(activity)));
    }

    /** The questions' ids, sorted. */
    public static List<String> ids(List<Question> questions) {
        List<String> ids = new ArrayList<>();
        for (Question question : questions) ids.add(question.getQuestionId());
        // sort(null) uses the ids' natural String order, so lists compare regardless of load
        // order.
        ids.sort(null);
        return ids;
    }

    /** Taps the dialog's button and lets the app settle. */
    public static void answer(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        idle();
    }

    /** The uid the stand-in Auth gives this name, learnt before the user signs in on the sign-in screen. */
    public static String uidOf(String name) {
        // Signing in and straight back out learns the uid while leaving no user signed in for the
        // test.
        String uid = FirebaseAuth.getInstance().signInLocalUser(name).getUid();
        FirebaseAuth.getInstance().signOut();
        return uid;
    }

    /** The data of a document in the stand-in Firestore (null if there is none). */
    public static Map<String, Object> document(String collection, String id) {
        List<Map<String, Object>> data = new ArrayList<>();
        // The listener runs only when idle drains the looper, so data is read after idle; a
        // missing document adds null, and if no success arrives get(0) throws.
        FirebaseFirestore.getInstance().collection(collection).document(id).get()
                .addOnSuccessListener(snapshot -> data.add(snapshot.getData()));
        idle();
        return data.get(0);
    }

    /** The data of every document in a collection of the stand-in Firestore. */
    public static List<Map<String, Object>> documents(String collection) {
        List<Map<String, Object>> data = new ArrayList<>();
        FirebaseFirestore.getInstance().collection(collection).get()
                .addOnSuccessListener(snapshot -> snapshot.getDocuments().forEach(doc -> data.add(doc.getData())));
        idle();
        return data;
    }
}
