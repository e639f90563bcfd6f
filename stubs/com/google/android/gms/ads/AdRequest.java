// Stand-in for AdMob (play-services-ads, an ad service; plain stand-in): AdRequest and its Builder. The
// stand-in never fills a request, whatever it holds.
package com.google.android.gms.ads;

public class AdRequest {
    public static final int ERROR_CODE_NO_FILL = 3;

    public static class Builder {

        /**
         * Ignores the id, where AdMob's builder records it.
         */
        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
