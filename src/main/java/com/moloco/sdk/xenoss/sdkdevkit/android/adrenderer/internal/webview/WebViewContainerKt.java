package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.webview;

import android.app.Activity;
import android.webkit.WebView;

import androidx.compose.foundation.layout.FillElement;

import com.moloco.sdk.internal.publisher.BackHandlerKt;
import com.moloco.sdk.service_locator.ActionProcessorFactory;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.ProgressCallback2;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ActionProcessor;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.LinkClickHandler;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.PolicyButtonContent;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.VastPlaybackState;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.AdModel;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.AdModelWithState;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.AdState;

import g1.e0_2;
import g1.f0_2;
import g1.r_2;

import gu.v0_2;

import app.worlds.m0_2;

import n0.i2_2;
import n0.m1_2;
import n0.p_2;
import n0.r0_2;

import y1.y_2;

import z0.n_2;

import z1.x1_2;
import z1.z0_2;

/**
 * Full-screen containers for web view and MRAID ads, and the content layer that carries the policy
 * button.
 */
public abstract class WebViewContainerKt {
    public static final float RESIZABLE_BANNER_BOUNDARY_CORNER_RADIUS = 12;

    public static final void AdContainerScreen(Activity activity, WebView webView, int position, st.l_2 onDismiss, st.a_2 onLoad, st.b_2 scope, ProgressCallback2 onOpen,
            st.a_2 onRender, p_2 $composer, int $changed) {
        $composer.Y(-204806360);
        // Each argument gets a flag group holding its higher value when its check reports true and
        // its lower value otherwise; onRender gets no group here.
        int $dirty = $changed | ($composer.f(activity) ? 4 : 2) | ($composer.f(webView) ? 32 : 16) | ($composer.d(position) ? 256 : 128)
                | ($composer.f(onDismiss) ? 2048 : 1024) | ($composer.f(onLoad) ? 16384 : 8192) | ($composer.f(scope) ? 131072 : 65536)
                | ($composer.f(onOpen) ? 1048576 : 524288);
        // Skip only when every group holds its lower value and bit 0 is clear: 0x492493 & dirty
        // must equal 0x492492.
        if ((0x492493 & $dirty) == 4793490 && $composer.A()) {
            $composer.R();
        } else {
            long color = r_2.b;
            e0_2 shape = f0_2.a;
            n_2 modifier = androidx.compose.foundation.a_2.b(androidx.compose.foundation.layout.b_2.b, color, shape);
            $composer.X(733328855);
            e0.p_2 measurePolicy = e0.m_2.e(z0.b_2.c, false, $composer, 0);
            $composer.X(-1323940314);
            s2.c_2 localDensity = (s2.c_2) $composer.j(z0_2.h);
            s2.l_2 layoutDirection = (s2.l_2) $composer.j(z0_2.n);
            x1_2 viewConfiguration = (x1_2) $composer.j(z0_2.s);
            y1.h_2.A9.getClass();
            y_2 constructor = y1.g_2.b;
            v0.d_2 skippableUpdate = m0_2.v(modifier);
            $composer.Z();
            if ($composer.Q) {
                $composer.k(constructor);
            } else {
                $composer.i0();
            }
            $composer.x_3 = false;
            n0.b_2.s(measurePolicy, $composer, y1.g_2.f);
            n0.b_2.s(localDensity, $composer, y1.g_2.d);
            n0.b_2.s(layoutDirection, $composer, y1.g_2.g);
            skippableUpdate.invoke(hg.a_2.m($composer, viewConfiguration, y1.g_2.h, $composer), $composer, Integer.valueOf(0));
            $composer.X(2058660585);
            $composer.X(-2137368960);
            $composer.X(1609987203);
            boolean positionChanged = $composer.d(position);
            Object f$0 = $composer.L();
            r0_2 empty = n0.k.a;
            if (positionChanged || f$0 == empty) {
                // Starts true only for position 0 and is rebuilt whenever the check on position is
                // true, so a new position resets visibility.
                f$0 = gu.n_2.c(position == 0);
                $composer.f0(f$0);
            }
            v0_2 visibleState = (v0_2) f$0;
            $composer.r(false);
            $composer.X(1609994792);
            boolean invalid$iv = $composer.f(scope) | $composer.f(webView) | $composer.d(position) | $composer.f(visibleState) | $composer.f(onDismiss) | $composer.f(onLoad) | $composer.f(onRender) | $composer.f(onOpen);
            Object f$02 = $composer.L();
            // The factory is reused unless one of the eight checks is true or the slot holds the
            // empty marker.
            if (invalid$iv || f$02 == empty) {
                WebViewFactory webViewFactory = new WebViewFactory(scope, webView, position, visibleState, onDismiss, onRender, onOpen, onLoad);
                $composer.f0(webViewFactory);
                f$02 = webViewFactory;
            }
            st.l_2 factory$iv = (st.l_2) f$02;
            $composer.r(false);
            androidx.compose.ui.viewinterop.a_2.b(factory$iv, null, null, $composer, 0, 6);
            $composer.X(1610008760);
            boolean invalid$iv2 = $composer.f(visibleState) | $composer.f(onLoad);
            Object f$03 = $composer.L();
            if (invalid$iv2 || f$03 == empty) {
                f$03 = new DismissAction(visibleState, onLoad, 0);
                $composer.f0(f$03);
            }
            st.a_2 onDismiss$iv = (st.a_2) f$03;
            $composer.r(false);
            BackHandlerKt.BackHandler(false, onDismiss$iv, $composer, 0);
            // 0xe keeps bits 1-3, the activity's flag group.
            wl.b_2.H(activity, $composer, $dirty & 0xe);
            // The closing calls mirror the openings in reverse: two for the inner groups, r(true)
            // where Z() opened, then two more.
            $composer.r(false);
            $composer.r(false);
            $composer.r(true);
            $composer.r(false);
            $composer.r(false);
        }
        m1_2 endScope = $composer.t();
        if (endScope != null) {
            // The update object gets the caller's $changed, not $dirty; the flags computed above
            // are not carried over.
            endScope.d = new AdContainerScreenUpdate(activity, webView, position, onDismiss, onLoad, scope, onOpen, onRender, $changed);
        }
    }

    /**
     * Like AdContainerScreen, but the content follows the ad model's AdState flow and a footer and
     * slot layer is added.
     */
    public static final void MraidAdContainerScreen(Activity activity,
            AdModel adModel, WebView webView, int position,
            st.l_2 onDismiss, st.a_2 onLoad, st.b_2 scope, ProgressCallback2 onOpen, st.c_2 slot, v0.d_2 footer, st.a_2 onRender, p_2 $composer, int $changed) {
        $composer.Y(772404782);
        int $dirty = $changed | ($composer.f(activity) ? 4 : 2) | ($composer.f(adModel) ? 32 : 16) | ($composer.f(webView) ? 256 : 128)
                | ($composer.d(position) ? 2048 : 1024) | ($composer.f(onLoad) ? 131072 : 65536) | ($composer.f(scope) ? 1048576 : 524288)
                | ($composer.f(onOpen) ? 8388608 : 4194304) | ($composer.f(slot) ? 67108864 : 33554432)
                | ($composer.f(footer) ? 536870912 : 268435456);
        if ((0x12492493 & $dirty) == 306783378 && $composer.A()) {
            $composer.R();
        } else {
            long color = r_2.b;
            e0_2 shape = f0_2.a;
            n_2 modifier = androidx.compose.ui.platform.a_2.a(androidx.compose.foundation.a_2.b(androidx.compose.foundation.layout.b_2.b,
                    color, shape), "MraidAdContainerScreen");
            $composer.X(733328855);
            e0.p_2 measurePolicy = e0.m_2.e(z0.b_2.c, false, $composer, 0);
            $composer.X(-1323940314);
            s2.c_2 localDensity = (s2.c_2) $composer.j(z0_2.h);
            s2.l_2 layoutDirection = (s2.l_2) $composer.j(z0_2.n);
            x1_2 viewConfiguration = (x1_2) $composer.j(z0_2.s);
            y1.h_2.A9.getClass();
            y_2 constructor = y1.g_2.b;
            v0.d_2 skippableUpdate = m0_2.v(modifier);
            $composer.Z();
            if ($composer.Q) {
                $composer.k(constructor);
            } else {
                $composer.i0();
            }
            $composer.x_3 = false;
            n0.b_2.s(measurePolicy, $composer, y1.g_2.f);
            n0.b_2.s(localDensity, $composer, y1.g_2.d);
            n0.b_2.s(layoutDirection, $composer, y1.g_2.g);
            skippableUpdate.invoke(hg.a_2.m($composer, viewConfiguration, y1.g_2.h, $composer), $composer, Integer.valueOf(0));
            $composer.X(2058660585);
            $composer.X(-2137368960);
            $composer.X(1204620122);
            boolean positionChanged = $composer.d(position);
            Object f$0 = $composer.L();
            r0_2 empty = n0.k.a;
            if (positionChanged || f$0 == empty) {
                f$0 = gu.n_2.c(position == 0);
                $composer.f0(f$0);
            }
            v0_2 visibleState = (v0_2) f$0;
            $composer.r(false);
            // adModel must be an AdModelWithState; any other AdModel throws ClassCastException
            // here.
            i2_2 adState = n0.b_2.j(((AdModelWithState) adModel).adStateFlow,
                    $composer, 0);
            m0_2.b((AdState) adState.getValue(), null, null,
                    v0.e_2.b($composer, -448887432, new AdStateContent(scope, webView, position, visibleState, onDismiss, onOpen, onLoad, onRender)), $composer, 3072, 6);
            // footer's flag moves from bits 28-30 down 18 to bits 10-12 (0x1c00), slot's from bits
            // 25-27 down 12 to bits 13-15 (0xe000); adModel's stays at bits 4-6.
            gc.a_2.g(adModel, (AdState) adState.getValue(), footer, slot, null, $composer, $dirty & 0x70 | 6 | $dirty >> 18 & 0x1c00 | $dirty >> 12 & 0xe000,
                    16);
            $composer.X(1204685583);
            boolean invalid$iv = $composer.f(visibleState) | $composer.f(onLoad);
            Object f$02 = $composer.L();
            if (invalid$iv || f$02 == empty) {
                // Variant 1 here, where AdContainerScreen uses 0; rebuilt when visibleState or
                // onLoad changes.
                f$02 = new DismissAction(visibleState, onLoad, 1);
                $composer.f0(f$02);
            }
            st.a_2 onDismiss$iv = (st.a_2) f$02;
            $composer.r(false);
            BackHandlerKt.BackHandler(false, onDismiss$iv, $composer, 0);
            wl.b_2.H(activity, $composer, $dirty & 0xe);
            $composer.r(false);
            $composer.r(false);
            $composer.r(true);
            $composer.r(false);
            $composer.r(false);
        }
        m1_2 endScope = $composer.t();
        if (endScope != null) {
            endScope.d = new MraidAdContainerScreenUpdate(activity, adModel, webView, position, onDismiss, onLoad, scope, onOpen, slot, footer, onRender, $changed);
        }
    }

    public static final void AdContentWithPolicy(WebView webView, int position, n0.v0_2 visibleState, st.l_2 onDismiss, st.a_2 onLoad, st.a_2 onOpen, n_2 modifier, long backgroundColor,
            st.c_2 slot, ProgressCallback2 onRender, float density, boolean isFullscreen, gu.l_2 webEvent, p_2 $composer, int $changed) {
        $composer.Y(-1361070397);
        int $dirty = $changed | ($composer.f(webView) ? 4 : 2);
        int $dirty1 = $dirty | ($composer.d(position) ? 32 : 16) | ($composer.f(onDismiss) ? 2048 : 1024) | ($composer.f(onLoad) ? 16384 : 8192)
                | ($composer.f(onOpen) ? 131072 : 65536) | 0x180000 | ($composer.e(backgroundColor) ? 8388608 : 4194304)
                | ($composer.f(slot) ? 67108864 : 33554432) | ($composer.f(onRender) ? 536870912 : 268435456);
        int $dirty2 = ($composer.c(density) ? 4 : 2) | ($composer.g(isFullscreen) ? 32 : 16) | ($composer.f(webEvent) ? 256 : 128);
        n_2 modifier2;
        // Both words must hold their lower values: 0x12492493 & dirty1 == 0x12492492 and 0x93 &
        // dirty2 == 0x92.
        if (($dirty1 & 0x12492493) == 306783378 && ($dirty2 & 0x93) == 146 && $composer.A()) {
            $composer.R();
            modifier2 = modifier;
        } else {
            $composer.T();
            n_2 companion = z0.k.c;
            // The caller's modifier is kept only when bit 0 of $changed is set and y() is false;
            // otherwise z0.k.c replaces it, null included.
            if (($changed & 1) != 0 && !$composer.y()) {
                $composer.R();
                modifier2 = modifier;
            } else {
                modifier2 = companion;
            }
            $composer.s();
            FillElement fillMaxSize = androidx.compose.foundation.layout.b_2.b;
            n_2 modifierBackground = androidx.compose.foundation.a_2.b(modifier2.o(fillMaxSize), backgroundColor, f0_2.a);
            $composer.X(733328855);
            e0.p_2 measurePolicy = e0.m_2.e(z0.b_2.c, false, $composer, 0);
            $composer.X(-1323940314);
            s2.c_2 localDensity = (s2.c_2) $composer.j(z0_2.h);
            s2.l_2 layoutDirection = (s2.l_2) $composer.j(z0_2.n);
            x1_2 viewConfiguration = (x1_2) $composer.j(z0_2.s);
            y1.h_2.A9.getClass();
            y_2 constructor = y1.g_2.b;
            v0.d_2 skippableUpdate = m0_2.v(modifierBackground);
            $composer.Z();
            if ($composer.Q) {
                $composer.k(constructor);
            } else {
                $composer.i0();
            }
            $composer.x_3 = false;
            n0.b_2.s(measurePolicy, $composer, y1.g_2.f);
            n0.b_2.s(localDensity, $composer, y1.g_2.d);
            n0.b_2.s(layoutDirection, $composer, y1.g_2.g);
            skippableUpdate.invoke(hg.a_2.m($composer, viewConfiguration, y1.g_2.h, $composer), $composer, Integer.valueOf(0));
            $composer.X(2058660585);
            $composer.X(-2137368960);
            // webView's group passes through; onRender's flag moves from bits 28-30 down 21 to
            // bits 7-9 (0x380).
            sd.a_2.i(webView, fillMaxSize, onRender, $composer, $dirty1 & 0xe | 0x30 | $dirty1 >> 21 & 0x380);
            $composer.X(-1422935541);
            r0_2 empty = n0.k.a;
            // Playback state and its controls exist only when a slot is given.
            if (slot != null) {
                $composer.X(1485624565);
                boolean positionChanged = $composer.d(position);
                Object f$0 = $composer.L();
                if (positionChanged || f$0 == empty) {
                    // Negative positions clamp to 0: -5 starts at 0, 7 starts at 7.
                    int initialPosition = position < 0 ? 0 : position;
                    f$0 = new VastPlaybackState(new ct.t_2(initialPosition));
                    $composer.f0(f$0);
                }
                VastPlaybackState vastPlaybackState = (VastPlaybackState) f$0;
                $composer.r(false);
                // Unboxing throws if visibleState holds null.
                boolean booleanValue = (Boolean) visibleState.getValue();
                $composer.X(1485637484);
                boolean invalid$iv = $composer.f(visibleState) | $composer.f(onOpen);
                Object f$02 = $composer.L();
                if (invalid$iv || f$02 == empty) {
                    f$02 = new au.l_2(16, visibleState, onOpen);
                    $composer.f0(f$02);
                }
                st.a_2 onDismiss$iv = (st.a_2) f$02;
                $composer.r(false);
                int $shifted = $dirty2 << 21;
                // onLoad's flag moves up 3 into 0x70000 and onDismiss's up 9 into 0x380000; dirty2
                // moves up 21, putting isFullscreen at 0xe000000 and webEvent at 0x70000000.
                a.a_2.P(vastPlaybackState, booleanValue, onDismiss$iv, onLoad, onDismiss, slot, isFullscreen, webEvent, $composer,
                        $dirty1 << 3 & 0x70000 | 0x186 | $dirty1 << 9 & 0x380000 | 0xe000000 & $shifted | $shifted & 0x70000000);
            }
            $composer.r(false);
            n_2 modifierPadding = androidx.compose.foundation.layout.b_2.f(androidx.compose.foundation.layout.a_2.a(companion, z0.b_2.i),
                    density);
            $composer.X(-1806921710);
            // A processor is requested on every pass; the handler below is rebuilt only when the
            // check on it reports true or the slot is empty.
            ActionProcessor actionProcessor = ActionProcessorFactory.createActionProcessor();
            $composer.X(-763794906);
            boolean invalid$iv2 = $composer.f(actionProcessor) | $composer.f("https://policy-cdn.example/advertising-policy.html");
            Object f$03 = $composer.L();
            if (invalid$iv2 || f$03 == empty) {
                f$03 = new LinkClickHandler(actionProcessor, 1);
                $composer.f0(f$03);
            }
            st.l_2 onPolicyClick = (st.l_2) f$03;
            $composer.r(false);
            v0.d_2 policyContent = v0.e_2.b($composer, -652534615,
                    new PolicyButtonContent(modifierPadding, onPolicyClick));
            $composer.r(false);
            // onDismiss's flag moves from bits 10-12 down 6 to bits 4-6 (0x70); 6 fills the first
            // group.
            Integer changedFlags = $dirty1 >> 6 & 0x70 | 6;
            policyContent.invoke(androidx.compose.foundation.layout.a_2.a, onDismiss, $composer, changedFlags);
            yd.j_2.f($composer, false, false, true, false);
            $composer.r(false);
        }
        m1_2 endScope = $composer.t();
        if (endScope != null) {
            // modifier2, not modifier, goes into the update object, so it holds z0.k.c whenever
            // that replaced the argument.
            endScope.d = new AdContentWithPolicyUpdate(webView, position, visibleState, onDismiss, onLoad, onOpen, modifier2, backgroundColor, slot, onRender, density, isFullscreen, webEvent, $changed);
        }
    }
}
