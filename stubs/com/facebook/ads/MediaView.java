package com.facebook.ads;

import android.content.Context;
import android.widget.FrameLayout;

/** Stand-in for the Audience Network SDK's native ad media view (an ad SDK, not served): a plain container. */
public class MediaView extends FrameLayout {
    public MediaView(Context context) {
        super(context);
    }
}
