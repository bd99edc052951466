package com.talderex.isometricviewer.addon;

/**
 * Small helpers that the worlds and engine classes share: the names of a Shizuku access mode and
 * of a rejected world file's status, and the float pairs of the engine types' toString. The
 * helpers that find the engine screen showing in a MainActivity (findScreen, currentScreen...)
 * come with the engine's renderer.
 */
public final class AppendHelper {
    /** Why a world file was rejected, by its status (ordinal + 1), as ImportResultListener maps it to a message. */
    private static final String[] ERROR_REASONS = {
            "corrupt_archive",
            "missing_level_dat",
            "invalid_level_dat",
            "missing_database",
            "invalid_database",
            "multiple_worlds",
            "nesting_too_deep"
    };

    private AppendHelper() {
    }

    public static String accessModeName(int accessMode) {
        return AddonEnumNames.accessModeName(accessMode);
    }

    public static String nameOf(int accessMode) {
        return AddonEnumNames.accessModeName(accessMode);
    }

    public static String errorReason(int status) {
        return status >= 1 && status <= ERROR_REASONS.length ? ERROR_REASONS[status - 1] : "not_a_world";
    }

    /** Appends "a, separator b, next", as a data class's toString writes two float fields. */
    public static StringBuilder appendFloatPair(StringBuilder builder, float first, String separator, float second, String next) {
        return builder.append(first).append(separator).append(second).append(next);
    }

    public static StringBuilder appendFloatPairs(StringBuilder builder, float first, String separator, float second, String next) {
        return appendFloatPair(builder, first, separator, second, next);
    }
}
