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

    // social: the safe-parcel reads that auth.ParcelCreator makes, handed on to Play services' SafeParcelReader.
    public static int t0(android.os.Parcel parcel) {
        return com.google.android.gms.common.internal.safeparcel.SafeParcelReader.validateObjectHeader(parcel);
    }

    public static String G(android.os.Parcel parcel, int header) {
        return com.google.android.gms.common.internal.safeparcel.SafeParcelReader.createString(parcel, header);
    }

    public static void n0(android.os.Parcel parcel, int header) {
        com.google.android.gms.common.internal.safeparcel.SafeParcelReader.skipUnknownField(parcel, header);
    }

    public static void O(android.os.Parcel parcel, int end) {
        com.google.android.gms.common.internal.safeparcel.SafeParcelReader.ensureAtEnd(parcel, end);
    }

    public static int f0(android.os.Parcel parcel, int header) {
        return com.google.android.gms.common.internal.safeparcel.SafeParcelReader.readInt(parcel, header);
    }

    public static boolean c0(android.os.Parcel parcel, int header) {
        return com.google.android.gms.common.internal.safeparcel.SafeParcelReader.readBoolean(parcel, header);
    }

    public static long h0(android.os.Parcel parcel, int header) {
        return com.google.android.gms.common.internal.safeparcel.SafeParcelReader.readLong(parcel, header);
    }

    public static android.os.Bundle z(android.os.Parcel parcel, int header) {
        return com.google.android.gms.common.internal.safeparcel.SafeParcelReader.createBundle(parcel, header);
    }

    public static <T extends android.os.Parcelable> T F(android.os.Parcel parcel, int header, android.os.Parcelable.Creator<T> creator) {
        return com.google.android.gms.common.internal.safeparcel.SafeParcelReader.createParcelable(parcel, header, creator);
    }

    public static Integer g0(android.os.Parcel parcel, int header) {
        return com.google.android.gms.common.internal.safeparcel.SafeParcelReader.readIntegerObject(parcel, header);
    }

    public static <T> java.util.ArrayList<T> K(android.os.Parcel parcel, int header, android.os.Parcelable.Creator<T> creator) {
        return com.google.android.gms.common.internal.safeparcel.SafeParcelReader.createTypedList(parcel, header, creator);
    }

    /** internals: the other safe-parcel reads that the merged creators app.parcel.TypedParcelCreator, app.parcel2.TypedParcelCreator and app.parcel3.ParcelCreator make, handed on to Play services' reader. */
    public static byte[] A(android.os.Parcel parcel, int header) {
        return com.google.android.gms.common.internal.safeparcel.SafeParcelReader.createByteArray(parcel, header);
    }

    public static byte[][] B(android.os.Parcel parcel, int header) {
        return com.google.android.gms.common.internal.safeparcel.SafeParcelReader.createByteArrayArray(parcel, header);
    }

    public static int[] D(android.os.Parcel parcel, int header) {
        return com.google.android.gms.common.internal.safeparcel.SafeParcelReader.createIntArray(parcel, header);
    }

    public static java.util.ArrayList<Integer> E(android.os.Parcel parcel, int header) {
        return com.google.android.gms.common.internal.safeparcel.SafeParcelReader.createIntegerList(parcel, header);
    }

    public static String[] H(android.os.Parcel parcel, int header) {
        return com.google.android.gms.common.internal.safeparcel.SafeParcelReader.createStringArray(parcel, header);
    }

    public static java.util.ArrayList<String> I(android.os.Parcel parcel, int header) {
        return com.google.android.gms.common.internal.safeparcel.SafeParcelReader.createStringList(parcel, header);
    }

    public static <T> T[] J(android.os.Parcel parcel, int header, android.os.Parcelable.Creator<T> creator) {
        return com.google.android.gms.common.internal.safeparcel.SafeParcelReader.createTypedArray(parcel, header, creator);
    }

    public static Boolean d0(android.os.Parcel parcel, int header) {
        return com.google.android.gms.common.internal.safeparcel.SafeParcelReader.readBooleanObject(parcel, header);
    }

    public static android.os.IBinder e0(android.os.Parcel parcel, int header) {
        return com.google.android.gms.common.internal.safeparcel.SafeParcelReader.readIBinder(parcel, header);
    }

    public static Long i0(android.os.Parcel parcel, int header) {
        return com.google.android.gms.common.internal.safeparcel.SafeParcelReader.readLongObject(parcel, header);
    }

    public static int j0(android.os.Parcel parcel, int header) {
        return com.google.android.gms.common.internal.safeparcel.SafeParcelReader.readSize(parcel, header);
    }

    /** The field's size is read and must be the given one (4 for an int). */
    public static void w0(android.os.Parcel parcel, int header, int expected) {
        y0(parcel, j0(parcel, header), expected);
    }

    /** A field of the read size must hold the given number of bytes (4 for an int or float, 8 for a long or double). */
    public static void y0(android.os.Parcel parcel, int size, int expected) {
        if (size != expected) {
            throw new com.google.android.gms.common.internal.safeparcel.SafeParcelReader.ParseException(
                    "Expected size " + expected + " got " + size, parcel);
        }
    }

    /** social: the Play services sign-in client of the application (ui.checkemail.FailureDispatcher kind 2). */
    public static com.google.android.gms.common.api.i_2 X(android.content.Context context) {
        return new com.google.android.gms.common.api.i_2(context);
    }

    /** internals: the SDK's own headers of a request (AppHelper.requestBidToken; its user agent and keys are not rebuilt): none added. */
    public static void q(Object headers, Object value) {
    }

    /** The in-tree SDK's error for a Unity Ads error (the Unity adapters' shrunk mapping): its code and message. */
    public static errors.AdError2 u0(com.unity3d.ads.UnityAdsError error) {
        return error == null ? errors.AdError2.GENERAL : new errors.AdError2(error.getCode(), error.getMessage());
    }

    /** The companion ad part's content: a node with the part (p). */
    public static void p(com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.q_2 part, Object modifier, runtime.GroupComposer composer, int changed, int defaults) {
        composer.startNode();
        if (composer.getInserting()) composer.createNode(nodes.NodeOps.factory); else composer.useNode();
        runtime.ComposeEffects.setNodeValue(part, composer, PART);
        composer.endGroup(true);
    }

    private static final kotlin.jvm.functions.Function2<Object, Object, kotlin.Unit> PART = (node, value) -> {
        if (node instanceof nodes.LayoutNodeValues) ((nodes.LayoutNodeValues) node).values.put("part", value);
        return kotlin.Unit.INSTANCE;
    };
}
