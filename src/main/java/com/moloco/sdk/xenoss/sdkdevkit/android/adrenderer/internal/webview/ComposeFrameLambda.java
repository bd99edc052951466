package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.webview;

import android.app.Activity;
import android.webkit.WebView;

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.t_2;

import ct.c0_2;

/**
 * Captures arguments and forwards them to k.b. adContent and progress are two different t_2 types,
 * so do not swap them.
 */
public final class ComposeFrameLambda implements st.p_2 {
    public final Activity activity;
    public final t_2 adContent;
    public final WebView webView;

    public final int slot;

    public final st.l_2 onLoad;

    public final st.a_2 onDismiss;

    public final st.b_2 containerFactory;

    public final com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.t_2 progress;
    public final st.c_2 onRender;

    public final v0.d_2 visibility;
    public final st.a_2 onClose;

    public ComposeFrameLambda(Activity activity, t_2 adContent, WebView webView, int slot, st.l_2 onLoad, st.a_2 onDismiss, st.b_2 containerFactory, com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.t_2 progress, st.c_2 onRender, v0.d_2 visibility, st.a_2 onClose, int dummy) {
        super();
        this.activity = activity;
        this.adContent = adContent;
        this.webView = webView;
        this.slot = slot;
        this.onLoad = onLoad;
        this.onDismiss = onDismiss;
        this.containerFactory = containerFactory;
        this.progress = progress;
        this.onRender = onRender;
        this.visibility = visibility;
        this.onClose = onClose;
    }


    @Override
    public final Object invoke(Object composer, Object changed) {
        n0.p_2 content = (n0.p_2) composer;
        ((Integer)changed).getClass();

        Activity activity = this.activity;
        t_2 adContent = this.adContent;
        WebView webView = this.webView;
        int slot = this.slot;
        st.l_2 onLoad = this.onLoad;
        st.a_2 onDismiss = this.onDismiss;
        st.b_2 containerFactory = this.containerFactory;
        com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.t_2 progress = this.progress;
        st.c_2 onRender = this.onRender;
        v0.d_2 visibility = this.visibility;
        st.a_2 onClose = this.onClose;
        // This constant is passed on unchanged every call, whatever changed was.
        int changedFlags = 24577;
        k.b(activity, adContent, webView, slot, onLoad, onDismiss, containerFactory, progress, onRender, visibility, onClose, content, changedFlags);
        return c0_2.a;
    }
}
