// Stand-in for AdMob (play-services-ads, an ad service; plain stand-in): AdListener, the callbacks of an
// interstitial or banner. Every callback does nothing unless overridden.
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdClosed() {
    }
}
