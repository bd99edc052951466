package com.velvovik.adapters.exchange.rendering.views.webview.mraid;

import android.os.Handler;

/** Stand-in for the in-tree SDK's queued MRAID request under its shrunk name (not served, not rebuilt): its steps (a), the handler it runs on (b), the steps left (e) and its runnable (f). */
public class h_2 {
    public Object[] a = new Object[0];
    public Handler b;
    public int e;
    public Runnable f;
}
