package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.freeze;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import java.util.List;

/**
 * Stand-in for a merged helper under its shrunk name (no jar has it): the safe-parcel writes that the auth
 * parcelables make, handed on to Play services' SafeParcelWriter.
 */
public final class c_2 {
    private c_2() {
    }

    /** How often the AppLovin adapter's step before its mediation start ran (a no-argument call: what it was handed is that it ran). */
    public static int e0Calls;

    /** Whether the window's content fits inside the system bars (WindowCompat's setting; the native ad dialog lays it out edge to edge). */
    public static void K(android.view.Window window, boolean decorFitsSystemWindows) {
        androidx.core.view.WindowCompat.setDecorFitsSystemWindows(window, decorFitsSystemWindows);
    }

    public static void e0() {
        e0Calls++;
    }

    /** Starts an object (or a variable-size field) with the given id; returns the position its size is counted from. */
    public static int j0(Parcel parcel, int id) {
        parcel.writeInt(0xFFFF0000 | id);
        parcel.writeInt(0);
        return parcel.dataPosition();
    }

    /** Ends what j0 started: writes its size. */
    public static void m0(Parcel parcel, int start) {
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }

    /** The header of a fixed-size field; its value follows. */
    public static void i0(Parcel parcel, int id, int size) {
        if (size >= 0xFFFF) {
            parcel.writeInt(0xFFFF0000 | id);
            parcel.writeInt(size);
        } else {
            parcel.writeInt((size << 16) | id);
        }
    }

    public static void Y(Parcel parcel, int id, String value) {
        SafeParcelWriter.writeString(parcel, id, value, false);
    }

    public static void X(Parcel parcel, int id, Parcelable value, int flags) {
        SafeParcelWriter.writeParcelable(parcel, id, value, flags, false);
    }

    public static void Q(Parcel parcel, int id, byte[] value) {
        SafeParcelWriter.writeByteArray(parcel, id, value, false);
    }

    public static void a0(Parcel parcel, List<String> values, int id) {
        SafeParcelWriter.writeStringList(parcel, id, values, false);
    }

    /** internals: the writes of app.parcel3.ParcelCreator's writeServiceRequest and writeMeasurement. */
    public static void S(Parcel parcel, int id, android.os.IBinder value) {
        SafeParcelWriter.writeIBinder(parcel, id, value, false);
    }

    public static <T extends Parcelable> void b0(Parcel parcel, int id, T[] values, int flags) {
        SafeParcelWriter.writeTypedArray(parcel, id, values, flags, false);
    }

    public static void P(Parcel parcel, int id, android.os.Bundle value) {
        SafeParcelWriter.writeBundle(parcel, id, value, false);
    }

    public static void W(Parcel parcel, int id, Long value) {
        SafeParcelWriter.writeLongObject(parcel, id, value, false);
    }

    /** The in-tree SDK's error for a Vungle error (the Vungle adapters' shrunk mapping): its code and message. */
    public static errors.AdError2 d0(com.vungle.ads.VungleError error) {
        return error == null ? errors.AdError2.GENERAL : new errors.AdError2(error.getCode(), error.getErrorMessage());
    }

    /** compose/lambdas LinearFreezeContent: the design library's clickable surface merged under this name: its group around its content. */
    public static void b(kotlin.jvm.functions.Function0 onClick, ui.UiModifier modifier, boolean enabled, graphics.OutlineShape shape,
                         long color, long contentColor, foundation.BorderSpec border, float elevation,
                         interaction.InteractionTracker interactionSource, composables.ContentLambda content,
                         runtime.GroupComposer composer, int changed) {
        composer.startGroup(-789752804);
        content.invoke(null, composer, (changed >> 27) & 0xe);
        composer.endGroup(false);
    }

    /** The credentials library's DOM exception builder merged under this name: the exception of the default's kind with the given DOM error and message. */
    public static Object e(a4.a_2 domError, String message, b4.b_2 defaultError) {
        return new b4.b_2(domError, message);
    }

    /** The ad's control button merged under this name: its content composed in a group (its kind and event handler kept by the caller). */
    public static void d(Object modifier, com.moloco.sdk.xenoss.sdkdevkit.android.core.services.c_2 button, kotlin.jvm.functions.Function1 onButtonEvent,
                         Object content, runtime.GroupComposer composer, int changed, int defaults) {
        composer.startGroup(button.ordinal());
        ((kotlin.jvm.functions.Function3) content).invoke(modifier == null ? ui.Modifiers.empty : modifier, composer, 6);
        composer.endGroup(false);
    }
}
