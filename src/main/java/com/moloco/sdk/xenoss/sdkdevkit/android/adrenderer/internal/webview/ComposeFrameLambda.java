/*
 * Composable body that holds eleven values set at construction. On each call it passes them, with
 * the composer and a constant flags word, to MraidAdContainerScreen. Besides the two t_2 types, it
 * carries a ComposableLambda called visibility and an st.c_2 called onRender. The last constructor
 * argument is not stored.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.webview;

import android.app.Activity;
import android.webkit.WebView;

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.t_2;

import kotlin.Unit;

/**
 * Captures arguments and forwards them to WebViewContainerKt.MraidAdContainerScreen. adContent and progress are two different t_2 types,
 * so do not swap them.
 */
public final class ComposeFrameLambda implements kotlin.jvm.functions.Function2 {
    public final Activity activity;
    public final t_2 adContent;
    public final WebView webView;

    public final int slot;

    public final kotlin.jvm.functions.Function1 onLoad;

    public final kotlin.jvm.functions.Function0 onDismiss;

    public final kotlin.jvm.functions.Function10 containerFactory;

    public final com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.t_2 progress;
    public final st.c_2 onRender;

    public final androidx.compose.runtime.internal.ComposableLambda visibility;
    public final kotlin.jvm.functions.Function0 onClose;

    /**
     * All eleven references are stored as given, with no null checks.
     */
    public ComposeFrameLambda(Activity activity, t_2 adContent, WebView webView, int slot, kotlin.jvm.functions.Function1 onLoad, kotlin.jvm.functions.Function0 onDismiss, kotlin.jvm.functions.Function10 containerFactory, com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.t_2 progress, st.c_2 onRender, androidx.compose.runtime.internal.ComposableLambda visibility, kotlin.jvm.functions.Function0 onClose, int dummy) {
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
        // The composer must be a Composer and changed a non-null Integer, or invoke throws; the
        // value of changed is then dropped.
        androidx.compose.runtime.Composer content = (androidx.compose.runtime.Composer) composer;
        ((Integer)changed).getClass();

        Activity activity = this.activity;
        t_2 adContent = this.adContent;
        WebView webView = this.webView;
        int slot = this.slot;
        kotlin.jvm.functions.Function1 onLoad = this.onLoad;
        kotlin.jvm.functions.Function0 onDismiss = this.onDismiss;
        kotlin.jvm.functions.Function10 containerFactory = this.containerFactory;
        com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.t_2 progress = this.progress;
        st.c_2 onRender = this.onRender;
        androidx.compose.runtime.internal.ComposableLambda visibility = this.visibility;
        kotlin.jvm.functions.Function0 onClose = this.onClose;
        // This constant stands in for the caller's changed value on every call.
        int changedFlags = 24577;
        // The order matches MraidAdContainerScreen's parameters: adContent follows activity, and
        // visibility and onClose follow onRender, then come the composer and flags.
        WebViewContainerKt.MraidAdContainerScreen(activity, adContent, webView, slot, onLoad, onDismiss, containerFactory, progress, onRender, visibility, onClose, content, changedFlags);
        return Unit.INSTANCE;
    }
}
