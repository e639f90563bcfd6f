// Stand-in for AdMob (play-services-ads, an ad service; plain stand-in): AdView, a banner View usable in a
// layout. It shows nothing: loadAd never fills and onAdFailedToLoad(ERROR_CODE_NO_FILL) follows on the
// main thread.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.util.function.Supplier;

public class AdView extends FrameLayout {
    private AdListener adListener;

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /**
     * Ignores the request, and nothing is fetched.
     */
    public void loadAd(AdRequest adRequest) {
        failToLoad(() -> adListener);
    }

    /** Tells the listener set at that time, on the main thread, that no ad filled. */
    static void failToLoad(Supplier<AdListener> listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener.get() != null) {
                listener.get().onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
            }
        });
    }
}
