// Stand-in for Facebook Audience Network (com.facebook.ads, an ad service; plain stand-in): AdSettings,
// which keeps the test device hashes. The stand-in never fills, test device or not.
package com.facebook.ads;

import java.util.HashSet;
import java.util.Set;

public class AdSettings {
    private static final Set<String> testDevices = new HashSet<>();

    private AdSettings() {
    }

    public static synchronized void addTestDevice(String deviceIdHash) {
        testDevices.add(deviceIdHash);
    }
}
