/*
 * Application class that stores itself in a static field during onCreate, so getContext can hand
 * out the application context, then starts the two ad SDKs and applies Firestore settings with
 * snapshot timestamps enabled.
 */
package com.bradevan.hoingu;

import android.content.Context;
import android.support.multidex.MultiDexApplication;

import com.facebook.ads.AdSettings;
import com.facebook.ads.AudienceNetworkAds;
import com.google.android.gms.ads.MobileAds;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.FirebaseFirestoreSettings;

public class HoiNguApp extends MultiDexApplication {

    private static HoiNguApp instance;

    /**
     * Returns null until onCreate has assigned instance.
     */
    public static Context getContext() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        MobileAds.initialize(this, getString(R.string.admob_app_id));
        AudienceNetworkAds.initialize(this);
        AdSettings.addTestDevice("YOUR_TEST_DEVICE_HASH");
        FirebaseFirestore.getInstance().setFirestoreSettings(new FirebaseFirestoreSettings.Builder().setTimestampsInSnapshotsEnabled(true).build());
    }

}
