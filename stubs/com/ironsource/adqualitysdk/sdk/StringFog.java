package com.ironsource.adqualitysdk.sdk;

/** Stand-in for the ad SDK's string obfuscation (not served). Hidden strings are not decoded here: decrypt refuses. */
public final class StringFog {
    private StringFog() {}

    public static String decrypt(String encrypted, String key) {
        throw new UnsupportedOperationException("hidden strings are not decoded in this build");
    }
}
