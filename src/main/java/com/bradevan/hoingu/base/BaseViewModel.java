/*
 * Base view model that keeps the lifecycle owner hosting it and an optional UI callback, and logs
 * navigation to Firebase Analytics. The host is cleared in onCleared so the model stops
 * referencing its fragment or activity once discarded. onStart, onViewInflated and onPause are
 * empty hooks for subclasses to override.
 */
package com.bradevan.hoingu.base;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.arch.lifecycle.LifecycleOwner;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.bradevan.hoingu.HoiNguApp;

abstract public class BaseViewModel extends AndroidViewModel {
    /**
     * Null until setHost and again after onCleared, so getHost and getActivity can return null
     * then.
     */
    private LifecycleOwner host;
    protected UiEventListener callback;

    protected BaseViewModel(Application application) {
        super(application);
    }

    public void setHost(LifecycleOwner host) {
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
     * Each call logs one GameEvent with the destination under the navigate key.
     */
    public void logNavigation(String where) {
        Bundle args = new Bundle();
        args.putString("navigate", where);
        FirebaseAnalytics.getInstance(HoiNguApp.getContext()).logEvent("GameEvent", args);
    }

    protected void onStart() {
    }

    protected void onViewInflated() {
    }

    protected void onPause() {
    }

    protected LifecycleOwner getHost() {
        return host;
    }

    /**
     * If host is a Fragment, its getActivity() is returned. Otherwise host is cast to
     * FragmentActivity, which throws ClassCastException for any other type and returns null for a null host.
     */
    protected FragmentActivity getActivity() {
        if (host instanceof Fragment)
            return ((Fragment) host).getActivity();
        return (FragmentActivity) host;
    }
}
