// Stand-in for Facebook Audience Network (com.facebook.ads, an ad service; plain stand-in):
// NativeAdListener, the callbacks of a NativeAd.
package com.facebook.ads;

public interface NativeAdListener {

    void onError(Ad ad, AdError adError);

    void onAdLoaded(Ad ad);

    void onAdClicked(Ad ad);

    void onLoggingImpression(Ad ad);

    void onMediaDownloaded(Ad ad);
}
