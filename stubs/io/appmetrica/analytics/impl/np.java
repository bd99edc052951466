package io.appmetrica.analytics.impl;

/** Stand-in for a shrinker-made helper under a name the served AppMetrica jar lacks: a failed check with its message made of three parts. */
public final class np {
    public static void m(String prefix, Object value, String suffix) {
        throw new IllegalStateException(prefix + value + suffix);
    }
}
