/*
 * Composable body holding thirteen values fixed at construction, including a timeout in
 * milliseconds, a corner radius, a fullscreen flag and a Flow. On each call it casts the composer,
 * requires changed to be an Integer, and passes the values to AdContentWithPolicy with a constant
 * flags word.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.webview;

import android.webkit.WebView;

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.t_2;

import kotlin.Unit;

import androidx.compose.runtime.MutableState;

import androidx.compose.ui.Modifier;

/**
 * Captures arguments and forwards them to WebViewContainerKt.AdContentWithPolicy on each invocation. The int constructor argument is
 * not stored.
 */
public final class WebViewDisplayLambda implements kotlin.jvm.functions.Function2 {
    public final WebView webView;
    public final int slot;

    public final MutableState hub;

    public final kotlin.jvm.functions.Function1 onLoad;

    public final kotlin.jvm.functions.Function0 onDismiss;

    public final kotlin.jvm.functions.Function0 onRender;

    public final Modifier holder;
    public final long timeoutMillis;
    public final st.c_2 onClose;
    public final t_2 progress;
    public final float cornerRadius;
    public final boolean fullscreen;
    public final kotlinx.coroutines.flow.Flow flow;

    /**
     * Fields are stored as given, with no null checks.
     */
    public WebViewDisplayLambda(WebView webView, int slot, MutableState hub, kotlin.jvm.functions.Function1 onLoad, kotlin.jvm.functions.Function0 onDismiss, kotlin.jvm.functions.Function0 onRender, Modifier holder, long timeoutMillis, st.c_2 onClose, t_2 progress, float cornerRadius, boolean fullscreen, kotlinx.coroutines.flow.Flow flow, int flags) {
        super();
        this.webView = webView;
        this.slot = slot;
        this.hub = hub;
        this.onLoad = onLoad;
        this.onDismiss = onDismiss;
        this.onRender = onRender;
        this.holder = holder;
        this.timeoutMillis = timeoutMillis;
        this.onClose = onClose;
        this.progress = progress;
        this.cornerRadius = cornerRadius;
        this.fullscreen = fullscreen;
        this.flow = flow;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        // changed must be a non-null Integer or the call throws; its value is ignored.
        androidx.compose.runtime.Composer content = (androidx.compose.runtime.Composer) composer;
        ((Integer)changed).getClass();
        WebView webView = this.webView;
        int slot = this.slot;
        MutableState hub = this.hub;
        kotlin.jvm.functions.Function1 onLoad = this.onLoad;
        kotlin.jvm.functions.Function0 onDismiss = this.onDismiss;
        kotlin.jvm.functions.Function0 onRender = this.onRender;
        Modifier holder = this.holder;
        long timeoutMillis = this.timeoutMillis;
        st.c_2 onClose = this.onClose;
        t_2 progress = this.progress;
        float cornerRadius = this.cornerRadius;
        boolean isFullScreen = this.fullscreen;
        // This constant is passed in place of the caller's changed value every time.
        int changedFlags = 385;

        // flow is read straight from the field. In AdContentWithPolicy's order, the Modifier
        // holder comes after onRender, and cornerRadius and isFullScreen come just before flow.
        WebViewContainerKt.AdContentWithPolicy(webView, slot, hub, onLoad, onDismiss, onRender, holder, timeoutMillis, onClose, progress, cornerRadius, isFullScreen, flow, content, changedFlags);

        return Unit.INSTANCE;
    }
}
