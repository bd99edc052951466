package com.talmevex.adsdk.base.common.utils;

import java.util.Locale;

/** Stand-in for the in-tree ad SDK's text helpers (the rest of the SDK is not served). */
public final class StringUtils {
    private StringUtils() {
    }

    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }

    public static boolean isNotEmpty(CharSequence text) {
        return !isEmpty(text);
    }

    /** Formats with fixed digits whatever the device's language. */
    public static String format(String format, Object... args) {
        return String.format(Locale.US, format, args);
    }

    /** A device field as sent in requests: trimmed, never null. */
    public static String normalize(String text) {
        return text == null ? "" : text.trim();
    }
}
