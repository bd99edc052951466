package com.talmevex.adsdk.api.adview;

import android.content.Context;
import android.widget.FrameLayout;

/** Stand-in for the in-tree ad SDK's view of a loaded ad (the rest of the SDK is not served): a container for the ad it shows. */
public class AdView<T> extends FrameLayout {
    public T ad;

    public AdView(Context context) {
        super(context);
    }
}
