package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose;

import android.app.Dialog;
import android.content.Context;

/**
 * Stand-in for a merged helper class of the ad SDK under its shrunk name: only the dialog-theme
 * members the app's dialog builder calls.
 */
public final class r1_2 {
    private r1_2() {
    }

    /** The dialog theme for a context: 0 lets AlertDialog take the context's own dialog theme. */
    public static int M(int mode, Context context) {
        return 0;
    }

    /** Styles a dialog before it shows: the stand-in keeps the theme's look. */
    public static void q0(Dialog dialog) {
    }

    /** engine2: the number of times a fullscreen template ad asked for its screen to close (androidx.lifecycle.r_2 kind 27). */
    public static int closeRequests;

    /** The Java class of a Kotlin class. */
    public static Class<?> T(kotlin.reflect.KClass<?> kc) {
        return kotlin.jvm.JvmClassMappingKt.getJavaClass(kc);
    }

    /** Closes the fullscreen ad screen: the stand-in shows none, so it only counts the request. */
    public static void m() {
        closeRequests++;
    }

    /** engine2: removes a scope from those observing a value (CallbackDispatcher4 kind 6). */
    public static void l0(n0.v_2.ScopeMap observations, Object value, Object scope) {
        java.util.Set<Object> scopes = observations.map.get(value);
        if (scopes != null && scopes.remove(scope) && scopes.isEmpty()) observations.map.remove(value);
    }

    /** engine2: forgets a derived state that no scope observes any more. */
    public static void m0(n0.v_2.ScopeMap derivedStates, Object state) {
        derivedStates.map.remove(state);
    }
}
