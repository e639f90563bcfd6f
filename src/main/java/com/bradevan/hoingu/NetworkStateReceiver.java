/*
 * Base receiver that, on each broadcast, ignores the intent's contents, asks MediaUtils whether a
 * network is available and passes that boolean to the subclass's onStateChanged.
 */
package com.bradevan.hoingu;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.bradevan.hoingu.util.MediaUtils;

public abstract class NetworkStateReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        onStateChanged(MediaUtils.isNetworkAvailable());
    }

    protected abstract void onStateChanged(boolean connected);
}
