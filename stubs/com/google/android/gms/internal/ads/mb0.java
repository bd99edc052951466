package com.google.android.gms.internal.ads;

/** Stand-in (the ads SDK's internals under a shrunk name no jar has): k the shared state, d whether the view tracking is on. */
public class mb0 {
    public static final mb0 k = new mb0();
    public boolean d;

    /** internals: the words of a line, lower-cased (the hash manager's tokens). */
    public static String[] u(String line, boolean keepCase) {
        String text = keepCase ? line : line.toLowerCase(java.util.Locale.US);
        java.util.List<String> tokens = new java.util.ArrayList<>();
        for (String token : text.split("[^\\p{L}\\p{N}]+")) {
            if (!token.isEmpty()) {
                tokens.add(token);
            }
        }
        return tokens.toArray(new String[0]);
    }

    /** A token's value for the rolling hash. */
    public static long d(String token) {
        return token.hashCode();
    }
}
