package com.talderex.isometricviewer.addon;

/** Stand-in for an ad SDK's attribution event codes under the name the tree uses (not served): a code as text. */
public final class EventCodes {
    private EventCodes() {
    }

    public static String describe(int code) {
        return Integer.toString(code);
    }
}
