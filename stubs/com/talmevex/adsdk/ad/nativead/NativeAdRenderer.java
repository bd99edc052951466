package com.talmevex.adsdk.ad.nativead;

import android.view.View;
import android.view.ViewGroup;

import com.talmevex.adsdk.inner.strategy.BoundsListener;

/** Stand-in for the in-tree ad SDK's native ad renderer (the rest of the SDK is not served): a click area tells its listener its bounds once laid out; policy 0 leaves it unbound. */
public final class NativeAdRenderer {
    private NativeAdRenderer() {
    }

    public static void bindClickArea(ViewGroup root, final View area, int areaId, final BoundsListener listener, int policy) {
        if (area == null || listener == null || policy == 0) return;
        area.addOnLayoutChangeListener((v, l, t, r, b, ol, ot, or, ob) ->
                listener.onBoundsChanged(l, t, r, b, r - l, b - t));
    }
}
