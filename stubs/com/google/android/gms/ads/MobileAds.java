// Stand-in for AdMob (play-services-ads, an ad service; plain stand-in, the real library is not usable
// here): MobileAds. No ad ever fills: every load ends in the failed-to-load callback (no fill) on the main
// thread. Only a test may make ads fill, by its own call to the test hook setFillForTest(true).
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.reward.RewardedVideoAd;

public class MobileAds {
    private static volatile boolean fillForTest;
    private static volatile boolean closedEarlyForTest;

    private MobileAds() {
    }

    public static void initialize(Context context, String applicationCode) {
        Log.i("Ads", "MobileAds stand-in initialised for " + applicationCode + "; ads never fill");
    }

    public static RewardedVideoAd getRewardedVideoAdInstance(Context context) {
        // Gives a new ad on each call, where AdMob returns one shared instance, so a listener or
        // load set on one is not seen by another.
        return new RewardedVideoAd(context);
    }

    /**
     * Test hook of the stand-in (no such method in AdMob); only tests call it. While on, rewarded videos
     * load and show() plays them to their end, which gives the reward. Off by default.
     */
    public static void setFillForTest(boolean fill) {
        fillForTest = fill;
    }

    /**
     * Stand-in only: whether the test hook is on.
     */
    public static boolean isFillForTest() {
        return fillForTest;
    }

    /**
     * Test hook of the stand-in (no such method in AdMob); only tests call it. While on, the viewer closes
     * a shown rewarded video before its end, so it gives no reward. Off by default.
     */
    public static void setClosedEarlyForTest(boolean closedEarly) {
        closedEarlyForTest = closedEarly;
    }

    /**
     * Stand-in only: whether that test hook is on.
     */
    public static boolean isClosedEarlyForTest() {
        return closedEarlyForTest;
    }
}
