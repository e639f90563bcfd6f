package com.bradevan.hoingu.base;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.arch.lifecycle.h;
import android.os.Bundle;
import android.support.v4.app.i;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.bradevan.hoingu.HoiNguApp;

/**
 * Keeps a host reference only until onCleared, so a cleared view model does not hold it.
 */
abstract public class BaseViewModel extends AndroidViewModel {
    private h host;
    protected UiEventListener callback;

    protected BaseViewModel(Application application) {
        super(application);
    }

    public void setHost(h host) {
        this.host = host;
    }

    public void setCallback(UiEventListener callback) {
        this.callback = callback;
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        this.host = null;
    }

    /**
     * Logs "GameEvent" with a "navigate" parameter set to where.
     */
    public void logNavigation(String where) {
        Bundle args = new Bundle();
        args.putString("navigate", where);
        FirebaseAnalytics.getInstance(HoiNguApp.getContext()).logEvent("GameEvent", args);
    }

    protected void onStart() {
    }

    protected void onStop() {
    }

    protected void onPause() {
    }

    protected h getHost() {
        return host;
    }

    /**
     * If host is an android.support.v4.app.h, its q() is returned. Otherwise host is cast to i,
     * which throws ClassCastException for any other type and returns null for a null host.
     */
    protected i getActivity() {
        if (host instanceof android.support.v4.app.h)
            return ((android.support.v4.app.h) host).q();
        return (i) host;
    }
}
