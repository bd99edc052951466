package com.google.android.gms.internal.ads;

import android.webkit.WebView;

import java.lang.ref.WeakReference;

/** Stand-in for a Play services ads internal under a shrunk name no jar has: a weak reference to a web view. */
public class qz0 extends WeakReference<WebView> {
    public qz0(WebView view) {
        super(view);
    }
}
