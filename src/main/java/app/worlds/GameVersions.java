/*
 * Holds known game versions as four-part int arrays, parses version strings into that form,
 * compares them part by part, and rejects versions older than 0.16.1. parseVersion and
 * compareVersions are the building blocks that requireSupported chains together.
 */
package app.worlds;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public abstract class GameVersions {
    public static final int[] VERSION_0_16_1 = new int[] { 0, 16, 1, 0 };

    public static final int[] VERSION_0_17_0_1 = new int[] { 0, 17, 0, 1 };

    public static final int[] VERSION_1_0_4_1 = new int[] { 1, 0, 4, 1 };

    public static final int[] VERSION_1_2_0_31 = new int[] { 1, 2, 0, 31 };

    public static final int[] VERSION_1_13_0_6 = new int[] { 1, 13, 0, 6 };

    public static final int[] VERSION_1_16 = new int[] { 1, 16, 0, 0 };

    public static final int[] VERSION_1_16_1 = new int[] { 1, 16, 1, 0 };

    public static final int[] VERSION_1_16_100 = new int[] { 1, 16, 100, 0 };

    public static final int[] VERSION_1_16_200 = new int[] { 1, 16, 200, 0 };

    public static final int[] VERSION_1_16_210 = new int[] { 1, 16, 210, 0 };

    public static final int[] VERSION_1_18 = new int[] { 1, 18, 0, 0 };

    public static final int[] VERSION_1_19_80_20 = new int[] { 1, 19, 80, 20 };

    public static final int[] VERSION_1_17 = new int[] { 1, 17, 0, 0 };

    /** The first version of each chunk format and the two block-limit bounds that WorldsListActivity compares with. */
    public static final int[] CHUNK_V3_VERSION = VERSION_0_16_1, CHUNK_V4_VERSION = VERSION_0_17_0_1,
            CHUNK_V7_VERSION = VERSION_1_2_0_31, CHUNK_V15_VERSION = VERSION_1_13_0_6, CHUNK_V18_VERSION = VERSION_1_16,
            CHUNK_V19_VERSION = VERSION_1_16_100, CHUNK_V20_VERSION = VERSION_1_16_200,
            CHUNK_V21_VERSION = VERSION_1_16_210, CHUNK_V22_VERSION = VERSION_1_17, CHUNK_V39_VERSION = VERSION_1_18,
            BLOCK_CAP_VERSION = VERSION_1_16_1, BLOCK_FLOOR_VERSION = VERSION_1_19_80_20;

    /**
     * Matches one to four dot-separated digit groups at the start of the string after optional
     * whitespace; anything after them is ignored.
     */
    public static final Pattern VERSION_PATTERN = Pattern.compile("^\\s*([0-9]+(?:\\.[0-9]+){0,3})");

    /**
     * Missing trailing parts count as 0. For example, {1,16} equals {1,16,0,0}, and {1,16,100,0}
     * is less than {1,16,210,0} because 100 < 210 at index 2.
     */
    public static int compareVersions(int[] a, int[] b) {
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            int x = (i < a.length) ? a[i] : 0;
            int y = (i < b.length) ? b[i] : 0;
            if (x != y) {
                return Integer.compare(x, y);
            }
        }
        return 0;
    }

    public static int[] parseVersion(String version) {
        Matcher matcher = VERSION_PATTERN.matcher(version);
        if (!matcher.find()) {
            return null;
        }
        String[] parts = matcher.group(1).split("\\.");
        int[] result = new int[4];
        try {
            for (int i = 0; i < result.length && i < parts.length; i++) {
                result[i] = Integer.parseInt(parts[i]);
            }
        } catch (NumberFormatException ignored) {
            return null;
        }
        return result;
    }

    public static void requireSupported(String clampedVersion) throws UnsupportedVersionException {
        // Null or unparsable versions are let through. Only a parsed version below 0.16.1 throws,
        // for example "0.15.10" as {0,15,10,0}.
        if (clampedVersion == null) {
            return;
        }
        int[] parsed = parseVersion(clampedVersion);
        if (parsed == null) {
            return;
        }
        if (compareVersions(parsed, VERSION_0_16_1) < 0) {
            throw new UnsupportedVersionException(clampedVersion);
        }
    }
}
