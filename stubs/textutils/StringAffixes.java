package textutils;

import kotlin.text.StringsKt;

/** Shrinker-made helpers under an invented name: a string's prefix and suffix tests, handed on to Kotlin's. */
public final class StringAffixes {
    private StringAffixes() {
    }

    public static boolean startsWith(String text, String prefix, boolean ignoreCase) {
        return StringsKt.startsWith(text, prefix, ignoreCase);
    }

    public static boolean endsWith(String text, String suffix, boolean ignoreCase) {
        return StringsKt.endsWith(text, suffix, ignoreCase);
    }
}
