// Stand-in for Facebook Audience Network (com.facebook.ads, an ad service; plain stand-in): AdError, the
// error NativeAdListener.onError gets. The stand-in only ever reports NO_FILL.
package com.facebook.ads;

public class AdError {
    public static final AdError NO_FILL = new AdError();

    private AdError() {
    }
}
