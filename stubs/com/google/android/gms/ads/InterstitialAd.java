// Stand-in for AdMob (play-services-ads, an ad service; plain stand-in): InterstitialAd. loadAd never
// fills: onAdFailedToLoad(ERROR_CODE_NO_FILL) follows on the main thread, isLoaded() stays false and
// show() has nothing to show.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
    private AdListener adListener;

    public InterstitialAd(Context context) {
    }

    /**
     * The id is not kept, so loadAd runs without one. AdMob's loadAd throws IllegalStateException
     * when no ad unit id was set.
     */
    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest adRequest) {
        AdView.failToLoad(() -> adListener);
    }

    public boolean isLoaded() {
        return false;
    }

    public void show() {
    }
}
