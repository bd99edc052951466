package com.inmobi.media;

/** Stand-in for a shrunk class of an ad SDK under a name no jar has (not served, not rebuilt): what it was handed is recorded. */
public class vh0 {
    public static final java.util.List<Object> recorded = new java.util.ArrayList<>();

    public static Object a(Object... args) {
        recorded.add(java.util.Arrays.asList(args));
        return null;
    }

    public static Object b(Object... args) {
        recorded.add(java.util.Arrays.asList(args));
        return null;
    }

    public static Object c(Object... args) {
        recorded.add(java.util.Arrays.asList(args));
        return null;
    }

    public static Object d(Object... args) {
        recorded.add(java.util.Arrays.asList(args));
        return null;
    }

    public static Object e(Object... args) {
        recorded.add(java.util.Arrays.asList(args));
        return null;
    }

    public static Object f(Object... args) {
        recorded.add(java.util.Arrays.asList(args));
        return null;
    }

    public static Object g(Object... args) {
        recorded.add(java.util.Arrays.asList(args));
        return null;
    }

    public static Object h(Object... args) {
        recorded.add(java.util.Arrays.asList(args));
        return null;
    }

    public static Object i(Object... args) {
        recorded.add(java.util.Arrays.asList(args));
        return null;
    }

    public static Object j(Object... args) {
        recorded.add(java.util.Arrays.asList(args));
        return null;
    }

    public static Object k(Object... args) {
        recorded.add(java.util.Arrays.asList(args));
        return null;
    }

    public static Object l(Object... args) {
        recorded.add(java.util.Arrays.asList(args));
        return null;
    }

    public static Object m(Object... args) {
        recorded.add(java.util.Arrays.asList(args));
        return null;
    }

    public static Object n(Object... args) {
        recorded.add(java.util.Arrays.asList(args));
        return null;
    }

    public static Object o(Object... args) {
        recorded.add(java.util.Arrays.asList(args));
        return null;
    }
}
