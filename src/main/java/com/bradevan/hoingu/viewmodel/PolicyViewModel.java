/*
 * Backs a policy screen that must stay open at least 10 seconds before Continue works. It then
 * saves whether the matching read box was ticked and opens the add-question or add-post screen.
 * startTimeMillis is taken once, when the view model is created, and onViewInflated resets both
 * read flags to false.
 */
package com.bradevan.hoingu.viewmodel;

import android.app.Application;
import android.arch.lifecycle.MutableLiveData;
import android.view.View;

import com.bradevan.hoingu.base.BaseViewModel;
import com.bradevan.hoingu.base.UiEvent;
import com.bradevan.hoingu.util.Prefs;

import java.util.Calendar;

/**
 * This class handles logic of policy screen.
 */
public class PolicyViewModel extends BaseViewModel {

    public final MutableLiveData<Boolean> isBanned = new MutableLiveData<>();
    public final MutableLiveData<Boolean> isQuestionPolicy = new MutableLiveData<>();
    public final MutableLiveData<Boolean> readQuestionPolicy = new MutableLiveData<>();
    public final MutableLiveData<Boolean> readPostPolicy = new MutableLiveData<>();

    private final long startTimeMillis;

    public PolicyViewModel(Application application) {

        super(application);
        startTimeMillis = Calendar.getInstance().getTimeInMillis();
    }

    public void onBackClick(View view) {

        callback.onEvent(UiEvent.NAVIGATE_UP);
    }

    public void onContinueClick(View view) {

        // Example: a Continue tap 9,500 ms after construction shows the error dialog, while a tap
        // at 10,000 ms or later goes on. onViewInflated does not restart this timer.
        if (Calendar.getInstance().getTimeInMillis() - startTimeMillis < 10000) {
            callback.onEvent(UiEvent.SHOW_ERR_DIALOG);
            return;
        }
        // isQuestionPolicy is set from outside this class. Until it has a value, Continue does
        // nothing even after the wait.
        if (isQuestionPolicy.getValue() == null) {
            return;
        }
        if (isQuestionPolicy.getValue()) {
            Prefs.saveBoolean("readPolicyQuestion", readQuestionPolicy.getValue());
            callback.onEvent(UiEvent.NAVIGATE_ADD_QUESTION_FRAG);
        } else {
            Prefs.saveBoolean("readPolicyPost", readPostPolicy.getValue());
            callback.onEvent(UiEvent.NAVIGATE_ADD_POST_FRAG); // always isQuestionPolicy = false
        }
    }

    @Override
    protected void onViewInflated() {
        super.onViewInflated();

        readPostPolicy.setValue(false);
        readQuestionPolicy.setValue(false);
    }
}
