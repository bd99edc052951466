package com.velvovik.adapters.exchange.rendering.utils.helpers;

/** Stand-in (the in-tree exchange SDK's helpers, not in the tree): a the shared instance, d whether a string is a web URL. */
public final class a_2 {
    public static final a_2 a = new a_2();

    private a_2() {}

    /** A VAST text value without its surrounding white space. */
    public static String b(String value) {
        return value == null ? null : value.trim();
    }

    public static boolean d(String url) {
        return url != null && android.util.Patterns.WEB_URL.matcher(url).matches();
    }
}
