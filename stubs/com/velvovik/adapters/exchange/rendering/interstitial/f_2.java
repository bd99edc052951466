package com.velvovik.adapters.exchange.rendering.interstitial;

import android.content.Context;
import android.app.Dialog;

import com.velvovik.adapters.exchange.rendering.views.webview.j_2;

/**
 * Stand-in for the in-tree SDK's expanded ad dialog under a shrunk name (not served, not rebuilt): g the web view it was
 * made for, j the one it shows once expanded, q whether it expanded; d shows it with that web view. w is its log tag.
 */
public class f_2 extends Dialog {
    public static final String w = "zz";

    public j_2 g;
    public j_2 j;
    public boolean q;

    public f_2(Context context) {
        super(context);
    }

    public void d() {
        if (j != null) {
            setContentView(j);
        }
        show();
    }
}
