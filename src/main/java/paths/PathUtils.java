/*
 * Finds the first "Android/data/" in a storage path and returns the folder name that follows it,
 * up to the next slash or the path's end.
 */
package paths;

/** The game package a worlds path names: "primary:Android/data/<package>/..." or ".../Android/data/<package>/...". */
public final class PathUtils {
    private PathUtils() {
    }

    public static String packageFromPath(String path) {
        if (path == null) return null;
        int start = path.indexOf("Android/data/");
        if (start < 0) return null;
        start += "Android/data/".length();
        int end = path.indexOf('/', start);
        String name = end < 0 ? path.substring(start) : path.substring(start, end);
        // Example: "primary:Android/data/com.x/files" gives "com.x"; a path ending at
        // "Android/data/" gives null.
        return name.isEmpty() ? null : name;
    }
}
