package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.webview;

import android.app.Activity;
import android.webkit.WebView;

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.t_2;

import ct.c0_2;

/**
 * Captures arguments and forwards them to k.a on each invocation. The int constructor argument is
 * not stored.
 */
public final class ComposeContentLambda implements st.p_2 {
    public final Activity activity;
    public final WebView webView;
    public final int slot;

    public final st.l_2 onLoad;

    public final st.a_2 onDismiss;

    public final st.b_2 containerFactory;
    public final t_2 progressCallback;

    public final st.a_2 onRender;

    public ComposeContentLambda(Activity activity, WebView webView, int slot, st.l_2 onLoad, st.a_2 onDismiss, st.b_2 containerFactory, t_2 progressCallback, st.a_2 onRender, int flags) {
        super();
        this.activity = activity;
        this.webView = webView;
        this.slot = slot;
        this.onLoad = onLoad;
        this.onDismiss = onDismiss;
        this.containerFactory = containerFactory;
        this.progressCallback = progressCallback;
        this.onRender = onRender;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        n0.p_2 content = (n0.p_2) composer;
        ((Integer)changed).getClass();
        Activity activity = this.activity;
        WebView webView = this.webView;
        int slot = this.slot;
        st.l_2 onLoad = this.onLoad;
        st.a_2 onDismiss = this.onDismiss;
        st.a_2 onRender = this.onRender;
        t_2 progressCallback =  this.progressCallback;
        st.b_2 containerFactory = this.containerFactory;
        // This constant replaces the incoming changed value on every call.
        int changedFlags = 12582913;

        k.a(activity, webView, slot, onLoad, onDismiss, containerFactory, progressCallback, onRender, content, changedFlags);
        return c0_2.a;
    }
}
