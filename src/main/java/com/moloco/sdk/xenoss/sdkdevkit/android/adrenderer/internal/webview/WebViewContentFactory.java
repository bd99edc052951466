/*
 * Function10 that turns its ten arguments into a ComposeView. It casts them, null-checks four,
 * gives the view a fixed resource id, and sets its content to a WebViewScreenContent. That content
 * is built from the arguments plus the timeout and content function captured at construction.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.webview;

import android.content.Context;
import android.webkit.WebView;

import com.talderex.buildingsformcpe.R;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.t_2;

import kotlinx.coroutines.flow.StateFlow;

import kotlin.jvm.functions.Function2;

import androidx.compose.ui.platform.ComposeView;

public final class WebViewContentFactory implements kotlin.jvm.functions.Function10 {
    public final long timeoutMillis;
    public final Function2 content;

    public WebViewContentFactory(long timeoutMillis, Function2 content) {
        super();
        this.timeoutMillis = timeoutMillis;
        this.content = content;
    }

    @Override
    public final Object invoke(Object contextValue, Object webViewValue, Object slotValue, Object hubValue, Object loadValue, Object dismissValue, Object renderValue, Object progressValue, Object cornerRadiusValue, Object fullscreenValue) {
        Context context = (Context)contextValue;
        WebView webView = (WebView)webViewValue;
        // slotValue and fullscreenValue are unboxed, so null for either throws
        // NullPointerException.
        int slot = (Integer)slotValue;
        StateFlow authorHub = (StateFlow)hubValue;
        kotlin.jvm.functions.Function1 load = (kotlin.jvm.functions.Function1)loadValue;
        kotlin.jvm.functions.Function0 dismiss = (kotlin.jvm.functions.Function0)dismissValue;
        kotlin.jvm.functions.Function0 render = (kotlin.jvm.functions.Function0)renderValue;
        t_2 progress = (t_2)progressValue;
        s2.f_2 cornerRadius = (s2.f_2)cornerRadiusValue;

        boolean fullscreen = (Boolean)fullscreenValue;
        // Only webView, authorHub, load and render are checked; dismiss, progress and cornerRadius
        // can pass through as null.
        webView.getClass();
        authorHub.getClass();
        load.getClass();
        render.getClass();
        ComposeView view = new ComposeView(context);
        // Every view from this factory gets the same id, so a lookup by that id within one
        // hierarchy returns the first such view.
        view.setId(R.id.moloco_fullscreen_ad_view_id);

        // timeoutMillis and content from the fields sit between render and progress, and the last
        // argument is the constant 1.
        WebViewScreenContent currentContent =
                new WebViewScreenContent(webView, authorHub, slot, load, dismiss, render, timeoutMillis, content, progress, cornerRadius, fullscreen, 1);

        // This key, with tracked set to true, identifies the composable group and is the same for
        // every view built here.
        view.setContent((kotlin.jvm.functions.Function2) androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(553564605, true, currentContent));

        return view;
    }
}
