package slices;

/** Shrinker-made helper under an invented name: the part of a string from an index, less a number of closing characters. */
public final class Substrings {
    private Substrings() {
    }

    public static String slice(int dropLast, int startIndex, String text) {
        String rest = text.substring(startIndex);
        return rest.substring(0, Math.max(0, rest.length() - dropLast));
    }
}
