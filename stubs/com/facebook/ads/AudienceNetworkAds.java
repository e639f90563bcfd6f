// Stand-in for Facebook Audience Network (com.facebook.ads, an ad service; plain stand-in: the served
// 5.1.0 jar fails the JVM's bytecode verification): AudienceNetworkAds. Nothing ever fills here.
package com.facebook.ads;

import android.content.Context;
import android.util.Log;

public class AudienceNetworkAds {

    private AudienceNetworkAds() {
    }

    /**
     * Only logs. The real call starts the SDK's initialization.
     */
    public static void initialize(Context context) {
        Log.i("AudienceNetworkAds", "Audience Network stand-in initialised; ads never fill");
    }
}
