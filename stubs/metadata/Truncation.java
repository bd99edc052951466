package metadata;

/** Stand-in for the crash reporter's value truncation under a renamed name (not in the tree). */
public final class Truncation {
    private Truncation() {
    }

    /** value trimmed and cut to at most max characters; null stays null. */
    public static String truncate(int max, String value) {
        if (value == null) return null;
        String trimmed = value.trim();
        return trimmed.length() > max ? trimmed.substring(0, max) : trimmed;
    }
}
