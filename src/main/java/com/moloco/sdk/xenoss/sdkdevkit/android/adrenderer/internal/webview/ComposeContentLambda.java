/*
 * Composable body holding eight values fixed at construction. Each call casts the composer,
 * requires changed to be an Integer, and passes the eight values to AdContainerScreen with a
 * constant flags word.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.webview;

import android.app.Activity;
import android.webkit.WebView;

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.t_2;

import kotlin.Unit;

/**
 * Captures arguments and forwards them to WebViewContainerKt.AdContainerScreen on each invocation. The int constructor argument is
 * not stored.
 */
public final class ComposeContentLambda implements kotlin.jvm.functions.Function2 {
    public final Activity activity;
    public final WebView webView;
    public final int slot;

    public final kotlin.jvm.functions.Function1 onLoad;

    public final kotlin.jvm.functions.Function0 onDismiss;

    public final kotlin.jvm.functions.Function10 containerFactory;
    public final t_2 progressCallback;

    public final kotlin.jvm.functions.Function0 onRender;

    public ComposeContentLambda(Activity activity, WebView webView, int slot, kotlin.jvm.functions.Function1 onLoad, kotlin.jvm.functions.Function0 onDismiss, kotlin.jvm.functions.Function10 containerFactory, t_2 progressCallback, kotlin.jvm.functions.Function0 onRender, int flags) {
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
        androidx.compose.runtime.Composer content = (androidx.compose.runtime.Composer) composer;
        ((Integer)changed).getClass();
        Activity activity = this.activity;
        WebView webView = this.webView;
        int slot = this.slot;
        kotlin.jvm.functions.Function1 onLoad = this.onLoad;
        kotlin.jvm.functions.Function0 onDismiss = this.onDismiss;
        kotlin.jvm.functions.Function0 onRender = this.onRender;
        t_2 progressCallback =  this.progressCallback;
        kotlin.jvm.functions.Function10 containerFactory = this.containerFactory;
        // This constant replaces the caller's changed value on every call.
        int changedFlags = 12582913;

        // The argument order follows AdContainerScreen, not the field order: containerFactory
        // comes before progressCallback, and onRender sits just before the composer.
        WebViewContainerKt.AdContainerScreen(activity, webView, slot, onLoad, onDismiss, containerFactory, progressCallback, onRender, content, changedFlags);
        return Unit.INSTANCE;
    }
}
