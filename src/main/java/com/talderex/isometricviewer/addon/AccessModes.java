package com.talderex.isometricviewer.addon;

/**
 * The names under which the Shizuku world access mode is stored ("accessMode" in the "shizukuWorldAccess"
 * preferences): 1 NONE, 2 READ_ONLY, 3 READ_WRITE, as ShizukuWorlds.readAccessMode reads them back.
 */
public final class AccessModes {
    private AccessModes() {
    }

    public static String toKey(int mode) {
        switch (mode) {
            case 1:
                return "NONE";
            case 2:
                return "READ_ONLY";
            case 3:
                return "READ_WRITE";
            default:
                throw new IllegalArgumentException("access mode " + mode);
        }
    }
}
