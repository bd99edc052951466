package com.ironsource.adqualitysdk.sdk.i;

/** Stand-in for the ad SDK's shrunk string helper (not served): appends the three texts in order and returns the result. */
public final class u3d9 {
    private u3d9() {}

    public static String ﾒ(String first, String second, StringBuilder builder, String last) {
        return builder.append(first).append(second).append(last).toString();
    }
}
