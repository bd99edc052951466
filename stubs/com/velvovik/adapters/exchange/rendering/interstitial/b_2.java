package com.velvovik.adapters.exchange.rendering.interstitial;

import android.content.Context;

/** Stand-in for the in-tree SDK's expanded MRAID ad dialog under a shrunk name (not served, not rebuilt): c lets go of its web views once it is cancelled. */
public class b_2 extends f_2 {
    public b_2(Context context) {
        super(context);
    }

    public void c() {
        g = null;
        j = null;
        q = false;
    }
}
