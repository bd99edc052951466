package com.talderex.isometricviewer.addon;

/**
 * Names of the Shizuku world access modes, which ShizukuWorlds.readAccessMode gives as 1..3 (the
 * names it stores).
 */
public final class AddonEnumNames {
    private AddonEnumNames() {
    }

    public static String accessModeName(int accessMode) {
        switch (accessMode) {
            case 1:
                return "NONE";
            case 2:
                return "READ_ONLY";
            case 3:
                return "READ_WRITE";
            default:
                return "null";
        }
    }
}
