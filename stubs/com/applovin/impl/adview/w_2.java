package com.applovin.impl.adview;

import java.util.Locale;

import model.GameCompatibility;

/**
 * Stand-in for the shrinker's enum-name helper under this name (no library has it): only the
 * members the app calls. F names an add-on game status (GameCompatibility.status, 1..7); z logs a failure at a level.
 */
public final class w_2 {
    private w_2() {
    }

    /** app/media/EventDispatcher: a play state's name, as the exchange SDK logs it (its number). */
    public static String G(int state) {
        return Integer.toString(state);
    }

    /** engine2: logs a failure, the builder's text followed by the exception's message, under a tag. */
    public static void x(Exception error, StringBuilder message, String tag) {
        android.util.Log.e(tag, message.append(error.getMessage()).toString());
    }

    /** ads: the error code of an ad error kind, as the [ERRORCODE] macro reports it. */
    public static int d(int kind) {
        return kind;
    }

    /** ads: a message that ends with a label and a number (AdUtils.checkOffsetAndCount's "... byteCount=N"). */
    public static String l(long value, String label, StringBuilder message) {
        return message.append(label).append(value).toString();
    }

    /** ads SDK: a map of one entry, which more entries may join (an outlined mutableMapOf). */
    public static <V> java.util.Map<String, V> p(String key, V value) {
        java.util.Map<String, V> map = new java.util.HashMap<>();
        map.put(key, value);
        return map;
    }

    /** ads SDK: an alpha animation from one opacity to another over a duration (milliseconds). */
    public static android.view.animation.Animation i(float from, float to, long durationMillis) {
        android.view.animation.Animation animation = new android.view.animation.AlphaAnimation(from, to);
        animation.setDuration(durationMillis);
        return animation;
    }

    public static String F(int status) {
        return GameCompatibility.STATUS_NAMES[status - 1].toUpperCase(Locale.ROOT);
    }

    public static void z(String message, Throwable error, Object logger, int level) {
        android.util.Log.println(level, "AdSdk", message + android.util.Log.getStackTraceString(error));
    }

    /** engine2: reports a load error of a code and message to a native ad loader. */
    public static void s(int code, String message, com.velvovik.internal.content.nativead.b_2 loader) {
        loader.m(new errors.AdError2(code, message));
    }

    /** engine2: whether an ad format is shown as a view (1, a banner) rather than in a wrapper. */
    public static boolean b(Object format) {
        return Integer.valueOf(1).equals(format);
    }

    /**
     * ads: a format's kind: 1 interstitial (5), 2 rewarded (6), 3 medium rectangle (4), 0 a banner (any other); for a
     * rewarded ad, its load state (1 an interstitial in the rewarded slot).
     */
    public static int g(int format) {
        return format == 5 ? 1 : format == 6 ? 2 : format == 4 ? 3 : 0;
    }

    /** ads: the format names by format number, as the impression record lists them (1 app open ... 7 native). */
    private static final String[] FORMAT_NAMES = {"APP_OPEN", "BANNER", "INLINE_BANNER", "MEDIUM_RECTANGLE", "INTERSTITIAL", "REWARDED", "NATIVE"};

    /** ads: a format's name, as the loaders log it. */
    public static String e(int format) {
        return format >= 1 && format <= FORMAT_NAMES.length ? FORMAT_NAMES[format - 1] : "UNKNOWN";
    }

    /** ads: a format's settings key prefix ("banner" in "banner_id"). */
    public static String a(int format) {
        return e(format).toLowerCase(Locale.ROOT);
    }

    /** ads: a format's bit in a mask of formats, by its load queue index. */
    public static int f(int format) {
        return 1 << g(format);
    }

    /** ads: a name and a scope opened after it, then the first name inside (the OpenRTB requests' outlined steps). */
    public static void w(com.velvovik.internal.JsonWriter writer, String name, int empty, String open, String innerName) {
        writer.name(name);
        writer.begin(empty, open);
        writer.name(innerName);
    }

    /** ads: a scope opened with a first number field. */
    public static void u(com.velvovik.internal.JsonWriter writer, int empty, String open, String name, long value) {
        writer.begin(empty, open);
        writer.name(name).number(value);
    }

    /** ads: two number fields. */
    public static void v(com.velvovik.internal.JsonWriter writer, String name, long value, String name2, long value2) {
        writer.name(name).number(value);
        writer.name(name2).number(value2);
    }

    /** ads: reports a load error of a code and message to a mediation loader. */
    public static void s(int code, String message, com.velvovik.mediation.core.LogSource loader) {
        loader.reportError(new errors.AdError2(code, message));
    }
}
