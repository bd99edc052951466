package textutils;

import java.util.List;

import kotlin.text.StringsKt;

/**
 * Shrinker-made helpers under an invented name: Kotlin's split and lastIndexOf with their default arguments (the
 * mask's bits mark the arguments left at their defaults), handed on to Kotlin's.
 */
public final class StringSearch {
    private StringSearch() {
    }

    public static List<String> split(String text, String[] delimiters, int limit, int defaults) {
        return StringsKt.split(text, delimiters, false, (defaults & 4) != 0 ? 0 : limit);
    }

    public static int lastIndexOf(String text, char c, int startIndex, int defaults) {
        return StringsKt.lastIndexOf(text, c, (defaults & 2) != 0 ? StringsKt.getLastIndex(text) : startIndex, false);
    }
}
