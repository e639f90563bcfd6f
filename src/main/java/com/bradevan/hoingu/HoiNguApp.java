package com.bradevan.hoingu;

import android.content.Context;

import com.facebook.ads.f;
import com.facebook.ads.i;
import com.google.android.gms.ads.h;
import com.google.firebase.firestore.m;
import com.google.firebase.firestore.r;

public class HoiNguApp extends android.support.e.b_2 {

    private static HoiNguApp instance;

    /**
     * Returns null until onCreate has run. It is set before the later setup calls in onCreate.
     */
    public static Context getContext() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        h.a(this, getString(R.string.admob_app_id));
        i.a(this);
        f.a("YOUR_TEST_DEVICE_HASH");
        m.a().a(new r.a_2().a(true).a());
    }

}
