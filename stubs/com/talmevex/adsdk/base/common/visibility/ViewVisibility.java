package com.talmevex.adsdk.base.common.visibility;

import android.graphics.Rect;
import android.view.View;

/** Stand-in for the in-tree ad SDK's visibility check (the rest of the SDK is not served): the part of a shown view on screen, in the bounds given. */
public final class ViewVisibility {
    private ViewVisibility() {
    }

    public static boolean getVisibleRect(View view, Rect bounds) {
        return view.isShown() && view.getGlobalVisibleRect(bounds);
    }
}
