package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.webview;

import android.webkit.WebView;

import com.moloco.sdk.service_locator.ActionProcessorFactory;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.ProgressCallback2;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.WebViewState;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.RendererCoroutineBlock;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.theme.AdRendererThemeKt;

import ct.c0_2;
import ct.n_2;

import gu.n1_2;
import gu.v0_2;

import n0.r0_2;

import st.p_2;

/**
 * Both variants return c0_2.a whatever path they take.
 */
public final class WebViewScreenContent implements p_2 {
    // 0: screen content, otherwise: the same content wrapped in the theme.
    public final int variant;
    public final WebView $webView;
    public final v0_2 $visibleState;
    public final int $position;
    public final st.l_2 $onDismiss;
    public final st.a_2 $onLoad;
    public final st.a_2 $onOpen;
    public final long $backgroundColor;
    public final p_2 $content;
    public final ProgressCallback2 $onRender;
    public final s2.f_2 $density;
    public final boolean $isFullscreen;

    public WebViewScreenContent(WebView webView, v0_2 visibleState, int position, st.l_2 onDismiss, st.a_2 onLoad, st.a_2 onOpen, long backgroundColor, p_2 content, ProgressCallback2 onRender, s2.f_2 density, boolean isFullscreen, int variant) {
        this.variant = variant;
        this.$webView = webView;
        this.$visibleState = visibleState;
        this.$position = position;
        this.$onDismiss = onDismiss;
        this.$onLoad = onLoad;
        this.$onOpen = onOpen;
        this.$backgroundColor = backgroundColor;
        this.$content = content;
        this.$onRender = onRender;
        this.$density = density;
        this.$isFullscreen = isFullscreen;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        int variant = this.variant;
        c0_2 unit = c0_2.a;
        switch (variant) {
            case 0: {
                n0.p_2 $composer = (n0.p_2) p1;
                // The skip path needs the low two flag bits to equal 2 exactly: 2 or 6 pass, 3
                // does not.
                if ((((Number) p2).intValue() & 3) == 2 && $composer.A()) {
                    $composer.R();
                } else {
                    $composer.X(1335704684);
                    Object f$0 = $composer.L();
                    r0_2 empty = n0.k.a;
                    // WebViewState is created once while the slot is empty and is kept even when
                    // webView changes later; only webEvent below is rebuilt for a new webView.
                    if (f$0 == empty) {
                        n_2 lazyInstance = ActionProcessorFactory.lazyInstance;
                        f$0 = new WebViewState();
                        $composer.f0(f$0);
                    }
                    WebViewState webViewState = (WebViewState) f$0;
                    $composer.r(false);
                    $composer.X(1335709510);
                    WebView webView = this.$webView;
                    boolean invalid$iv = $composer.f(webView);
                    Object f$02 = $composer.L();
                    if (invalid$iv || f$02 == empty) {
                        f$02 = wl.b_2.K(gu.n_2.j(new androidx.room.n_2(webView, webViewState, null, 11)));
                        $composer.f0(f$02);
                    }
                    gu.l_2 webEvent = (gu.l_2) f$02;
                    $composer.r(false);
                    $composer.X(1335714159);
                    Object f$03 = $composer.L();
                    v0_2 visibleState = this.$visibleState;
                    // Seeded once from visibleState's current value; later changes to visibleState
                    // do not reseed it, so any syncing must come from the block built below.
                    if (f$03 == empty) {
                        f$03 = n0.b_2.p(((n1_2) visibleState).getValue());
                        $composer.f0(f$03);
                    }
                    n0.v0_2 mutableScreenVisibilityState = (n0.v0_2) f$03;
                    $composer.r(false);
                    $composer.X(1335717996);
                    boolean invalid$iv2 = $composer.f(mutableScreenVisibilityState) | $composer.f(visibleState);
                    Object f$04 = $composer.L();
                    // Rebuilt when either state object changes, so the block never pairs a new
                    // state with an old one.
                    if (invalid$iv2 || f$04 == empty) {
                        f$04 = new RendererCoroutineBlock(mutableScreenVisibilityState, visibleState, null, 19);
                        $composer.f0(f$04);
                    }
                    p_2 screenVisibilityChangeEffect$iv = (p_2) f$04;
                    $composer.r(false);
                    n0.b_2.f(unit, $composer, screenVisibilityChangeEffect$iv);
                    st.c_2 content = (st.c_2) this.$content.invoke($composer, 0);
                    float density = this.$density.c;
                    // 384 (0x180) fills bits 7-8, the group for visibleState that
                    // AdContentWithPolicy does not compute itself; with bit 0 clear, it uses
                    // z0.k.c in place of the null modifier.
                    WebViewContainerKt.AdContentWithPolicy(this.$webView, this.$position, mutableScreenVisibilityState, this.$onDismiss, this.$onLoad, this.$onOpen, null, this.$backgroundColor, content, this.$onRender, density, this.$isFullscreen, webEvent, $composer, 384);
                }
                return unit;
            }
            default: {
                n0.p_2 $composer = (n0.p_2) p1;
                if ((((Number) p2).intValue() & 3) == 2 && $composer.A()) {
                    $composer.R();
                } else {
                    boolean isFullscreen = this.$isFullscreen;
                    // Builds a fresh variant-0 instance from the same captured values on each pass
                    // and renders it inside AdRendererTheme.
                    AdRendererThemeKt.AdRendererTheme(false,
                            v0.e_2.b($composer, -101529568, new WebViewScreenContent(this.$webView, this.$visibleState, this.$position, this.$onDismiss, this.$onLoad, this.$onOpen, this.$backgroundColor, this.$content, this.$onRender, this.$density, isFullscreen, 0)), $composer,
                            48);
                }
                return unit;
            }
        }
    }
}
