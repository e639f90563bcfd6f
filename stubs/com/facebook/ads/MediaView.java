// Stand-in for Facebook Audience Network (com.facebook.ads, an ad service; plain stand-in): MediaView, the
// View in a layout where an ad's media would show. It shows nothing, since no ad ever fills.
package com.facebook.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MediaView extends FrameLayout {

    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
