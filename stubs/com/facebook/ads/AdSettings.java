// Stand-in for Facebook Audience Network (com.facebook.ads, an ad service; plain stand-in): AdSettings.
// The stand-in never fills, test device or not, so the test device hashes are not kept.
package com.facebook.ads;

public class AdSettings {

    private AdSettings() {
    }

    public static void addTestDevice(String deviceIdHash) {
    }
}
