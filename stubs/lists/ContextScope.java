package lists;

import java.util.List;

import kotlin.collections.CollectionsKt;

/** The Kotlin standard library's list index helper under the name RippleNode uses. */
public final class ContextScope {
    private ContextScope() {}

    public static int getLastIndex(List list) {
        return CollectionsKt.getLastIndex(list);
    }
}
