package com.talderex.isometricviewer.addon;

/** Combines the check words of a program header into one code (ImportDelegate's header check). */
public final class AddonCodes {
    private AddonCodes() {
    }

    public static int combine(int first, int second, int third, int fourth) {
        return first ^ second ^ third ^ fourth;
    }
}
