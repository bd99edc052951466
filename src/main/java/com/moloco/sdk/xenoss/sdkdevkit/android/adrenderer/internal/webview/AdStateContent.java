package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.webview;

import android.webkit.WebView;

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.ProgressCallback2;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.AdEmpty;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.AdError;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.AdLoading;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.AdReady;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.AdState;

import ct.c0_2;

import gu.v0_2;

import n0.p_2;

import st.q_2;

/**
 * Content for one AdState; every field is handed unchanged to WebViewFactory when the state is
 * AdReady.
 */
public final class AdStateContent implements q_2 {
    public final st.b_2 $scope;
    public final WebView $webView;
    public final int $position;
    public final v0_2 $visibleState;
    public final st.l_2 $onDismiss;
    public final st.a_2 $onLoad;
    public final st.a_2 $onRender;
    public final ProgressCallback2 $onOpen;

    public AdStateContent(st.b_2 scope, WebView webView, int position, v0_2 visibleState, st.l_2 onDismiss, ProgressCallback2 onOpen, st.a_2 onLoad, st.a_2 onRender) {
        this.$scope = scope;
        this.$webView = webView;
        this.$position = position;
        this.$visibleState = visibleState;
        this.$onDismiss = onDismiss;
        this.$onLoad = onLoad;
        this.$onRender = onRender;
        this.$onOpen = onOpen;
    }

    @Override
    public final Object invoke(Object p1, Object p2, Object p3) {
        // The third argument must be a Number; null or another type throws here.
        return invoke((AdState) p1, (p_2) p2, ((Number) p3).intValue());
    }

    public final c0_2 invoke(AdState contentState, p_2 $composer, int $changed) {
        // When the caller left bits 1-2 at zero they are filled here: 4 if the check on the state
        // reports true, 2 otherwise.
        if (($changed & 6) == 0) {
            $changed |= $composer.f(contentState) ? 4 : 2;
        }
        // Early return only when the flags masked with 19 (0b10011) read exactly 18 (0b10010).
        if (($changed & 19) == 18 && $composer.A()) {
            $composer.R();
            return c0_2.a;
        }
        if (contentState instanceof AdLoading) {
            $composer.X(1828522999);
            $composer.r(false);
        } else if (contentState instanceof AdEmpty) {
            $composer.X(1828585495);
            $composer.r(false);
        } else if (contentState instanceof AdError) {
            $composer.X(-1880673267);
            // Only AdError draws something of its own; AdLoading and AdEmpty draw nothing.
            fl.b_2.d(((AdError) contentState).message, null, null, androidx.compose.foundation.layout.b_2.b, $composer, 3504);
            $composer.r(false);
        } else if (contentState instanceof AdReady) {
            $composer.X(-1880663763);
            $composer.X(-1880662328);
            // Every branch makes as many r(false) calls as X calls; this one has two of each.
            boolean invalid = $composer.f(this.$scope) | $composer.f(this.$webView) | $composer.d(this.$position) | $composer.f(this.$visibleState) | $composer.f(this.$onDismiss) | $composer.f(this.$onLoad) | $composer.f(this.$onRender) | $composer.f(this.$onOpen);
            Object f$0 = $composer.L();
            // The factory is reused across calls unless one of the eight checks above is true or
            // the slot still holds the empty marker.
            if (invalid || f$0 == n0.k.a) {
                WebViewFactory webViewFactory = new WebViewFactory(this.$scope, this.$webView, this.$position, this.$visibleState, this.$onDismiss, this.$onOpen, this.$onLoad, this.$onRender);
                $composer.f0(webViewFactory);
                f$0 = webViewFactory;
            }
            st.l_2 factory$iv = (st.l_2) f$0;
            $composer.r(false);
            androidx.compose.ui.viewinterop.a_2.b(factory$iv, null, null, $composer, 0, 6);
            $composer.r(false);
        } else if (contentState != null) {
            // Unhandled state type: fails the exhaustive check.
            $composer.X(-1880678788);
            $composer.r(false);
            cw.c_2.h();
            // This branch returns null, not c0_2.a.
            return null;
        } else {
            // A null state gets its own group and still returns c0_2.a.
            $composer.X(1829836035);
            $composer.r(false);
        }
        return c0_2.a;
    }
}
