/*
 * Function1 whose behavior depends on kind. Kind 0 maps a Context to a new FrameLayout holding the
 * web view, and any other kind maps a DisposableEffectScope to a c1_2 built from the same web view
 * with 2.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.webview;

import android.content.Context;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;

import app.core.c1_2;

import androidx.compose.runtime.DisposableEffectScope;

public final class WebViewContainerFactory implements kotlin.jvm.functions.Function1 {
    public final int kind;

    public final WebView webView;

    public WebViewContainerFactory(WebView webView, int kind) {
        this.kind = kind;
        this.webView = webView;
    }

    @Override
    public final Object invoke(Object input) {
        switch(this.kind) {
            case 0:
                Context context = (Context)input;
                context.getClass();
                ViewGroup container = new FrameLayout(context);
                WebView webView = this.webView;
                // Color 0 is fully transparent, and visibility 0 is VISIBLE.
                webView.setBackgroundColor(0);
                webView.setVisibility(0);
                // -1 is MATCH_PARENT in both directions. addView throws IllegalStateException if
                // the web view still has another parent.
                container.addView(webView, new ViewGroup.LayoutParams(-1, -1));
                return container;
            default:
                ((DisposableEffectScope)input).getClass();
                return new c1_2(this.webView, 2);
        }
    }
}
