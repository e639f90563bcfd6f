// Stand-in for Facebook Audience Network (com.facebook.ads, an ad service; plain stand-in): AdChoicesView,
// the View made for a loaded native ad's AdChoices mark. It stays empty, since no ad ever fills.
package com.facebook.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class AdChoicesView extends FrameLayout {

    /**
     * Ignores nativeAd and expandable. The real view draws the ad's AdChoices icon.
     */
    public AdChoicesView(Context context, NativeAd nativeAd, boolean expandable) {
        super(context);
    }
}
