package com.google.android.gms.internal.ads;

import android.graphics.Bitmap;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/** Stand-in for a Play services ads internal under a shrunk name no jar has: a web view client that hands each page event on to the client it wraps. */
public class rz0 extends WebViewClient {
    public final WebViewClient wrapped;
    public final int kind;

    public rz0(WebViewClient wrapped, int kind) {
        this.wrapped = wrapped;
        this.kind = kind;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        return wrapped != null && wrapped.shouldOverrideUrlLoading(view, request);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        if (wrapped != null) wrapped.onPageStarted(view, url, favicon);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        if (wrapped != null) wrapped.onPageFinished(view, url);
    }
}
