package com.bradevan.hoingu.viewmodel;

import android.app.Application;
import android.arch.lifecycle.m;
import android.view.View;

import com.bradevan.hoingu.base.BaseViewModel;
import com.bradevan.hoingu.base.UiEvent;
import com.bradevan.hoingu.util.Prefs;

import java.util.Calendar;

/**
 * This class handles logic of policy screen.
 */
public class PolicyViewModel extends BaseViewModel {

    public final m<Boolean> policyAccepted = new m<>();
    public final m<Boolean> isQuestionPolicy = new m<>();
    public final m<Boolean> readQuestionPolicy = new m<>();
    public final m<Boolean> readPostPolicy = new m<>();

    /**
     * Creation time of this view model. Continue is refused within 10 seconds of it; a click 8000
     * ms later shows the error dialog.
     */
    private final long startTimeMillis;

    public PolicyViewModel(Application application) {

        super(application);
        startTimeMillis = Calendar.getInstance().getTimeInMillis();
    }

    public void onBackClick(View view) {

        callback.onEvent(UiEvent.NAVIGATE_UP);
    }

    public void onContinueClick(View view) {

        if (Calendar.getInstance().getTimeInMillis() - startTimeMillis < 10000) {
            callback.onEvent(UiEvent.SHOW_ERR_DIALOG);
            return;
        }
        // Nothing happens until the screen has set which policy is shown.
        if (isQuestionPolicy.a() == null) {
            return;
        }
        // Each branch saves its own read flag under its own pref key before navigating.
        if (isQuestionPolicy.a()) {
            Prefs.saveBoolean("readPolicyQuestion", readQuestionPolicy.a());
            callback.onEvent(UiEvent.NAVIGATE_ADD_QUESTION_FRAG);
        } else {
            Prefs.saveBoolean("readPolicyPost", readPostPolicy.a());
            callback.onEvent(UiEvent.NAVIGATE_ADD_POST_FRAG); // always isQuestionPolicy = false
        }
    }

    @Override
    protected void onStop() {
        super.onStop();

        // Both read flags are reset on stop, so a later visit starts unread.
        readPostPolicy.b(false);
        readQuestionPolicy.b(false);
    }
}
