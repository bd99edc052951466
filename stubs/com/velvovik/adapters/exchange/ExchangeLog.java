package com.velvovik.adapters.exchange;

/** Stand-in for the in-tree SDK's log under its readable name (not served): the same Android log as its shrunk twin a_2. */
public final class ExchangeLog {
    private ExchangeLog() {
    }

    public static void warning(String tag, String message) {
        a_2.b(tag, message);
    }

    public static void log(String tag, String message) {
        a_2.a(tag, message);
    }

    public static void log(int level, String tag, String message) {
        a_2.b(level, tag, message);
    }

    public static void logWithLevel(int level, String tag, String message) {
        a_2.b(level, tag, message);
    }
}
