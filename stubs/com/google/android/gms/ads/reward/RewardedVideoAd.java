// Stand-in for AdMob (play-services-ads, an ad service; plain stand-in): RewardedVideoAd. loadAd never
// fills: as a load over the network takes a while, onRewardedVideoAdFailedToLoad(ERROR_CODE_NO_FILL)
// follows LOAD_MILLIS (one second) later on the main thread, to the listener set by then, and isLoaded()
// stays false. Only MobileAds.setFillForTest(true), called by a test, makes it load; show() then plays the
// video to its end (opened, started, completed, rewarded and closed callbacks), or, while a test has called
// MobileAds.setClosedEarlyForTest(true), the viewer closes it first (opened, started and closed).
package com.google.android.gms.ads.reward;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;

public class RewardedVideoAd {
    private static final long LOAD_MILLIS = 1000;
    private RewardedVideoAdListener listener;
    private boolean loaded;

    public RewardedVideoAd(Context context) {
    }

    public void setRewardedVideoAdListener(RewardedVideoAdListener listener) {
        this.listener = listener;
    }

    /**
     * Ignores the ad unit id and the request. The outcome depends only on the fill hook, read when
     * this is called.
     */
    public void loadAd(String adUnitId, AdRequest adRequest) {
        final boolean fill = MobileAds.isFillForTest();
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            loaded = fill;
            if (listener == null) {
                return;
            }
            if (fill) {
                listener.onRewardedVideoAdLoaded();
            } else {
                listener.onRewardedVideoAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
            }
        }, LOAD_MILLIS);
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        if (!loaded) {
            return;
        }
        loaded = false;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.onRewardedVideoAdOpened();
                listener.onRewardedVideoStarted();
                if (!MobileAds.isClosedEarlyForTest()) {
                    listener.onRewardedVideoCompleted();
                    // This reward has no type or amount, unlike AdMob's RewardItem, which carries
                    // both.
                    listener.onRewarded(new RewardItem() {
                    });
                }
                listener.onRewardedVideoAdClosed();
            }
        });
    }
}
