package com.talmevex.adsdk.inner.strategy;

import android.view.View;

/** Stand-in for the in-tree ad SDK's view size presets (the rest of the SDK is not served): a view keeps the preset it is given as its tag. */
public final class ViewSizing {
    private ViewSizing() {
    }

    public static void apply(View view, int preset) {
        if (view != null) view.setTag(preset);
    }
}
