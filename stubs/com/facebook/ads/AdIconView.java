// Stand-in for Facebook Audience Network (com.facebook.ads, an ad service; plain stand-in): AdIconView, the
// MediaView in a layout where an ad's icon would show. It shows nothing, since no ad ever fills.
package com.facebook.ads;

import android.content.Context;
import android.util.AttributeSet;

public class AdIconView extends MediaView {

    public AdIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
