package util;

import java.util.Collections;
import java.util.List;

/** The Kotlin standard library's list helpers under the name a shrinker gave them: only the members called. */
public final class ListUtils {
    private ListUtils() {
    }

    public static <T> List<T> of(T element) {
        return Collections.singletonList(element);
    }
}
