package com.velvovik.adapters.exchange.rendering.mraid.methods;

import android.graphics.Rect;

/**
 * Stand-in for the in-tree SDK's MRAID screen metrics under a shrunk name (not served, not rebuilt): the screen (b), the
 * parent (d), the view (f) and its content (h) in pixels, each with its rect in density-independent pixels (c, e, g, i),
 * and the maximum size (j); o converts a rect from pixels to density-independent pixels.
 */
public class a_2 {
    public final Rect b = new Rect();
    public final Rect c = new Rect();
    public final Rect d = new Rect();
    public final Rect e = new Rect();
    public final Rect f = new Rect();
    public final Rect g = new Rect();
    public final Rect h = new Rect();
    public final Rect i = new Rect();
    public Rect j = new Rect();
    public final float density;

    public a_2(float density) {
        this.density = density;
    }

    public void o(Rect pixels, Rect dips) {
        dips.set(Math.round(pixels.left / density), Math.round(pixels.top / density),
                Math.round(pixels.right / density), Math.round(pixels.bottom / density));
    }
}
