package com.talmevex.adsdk.base.common.utils;

import java.util.Collection;
import java.util.Map;

/** Stand-in for the in-tree ad SDK's collection checks (the rest of the SDK is not served). */
public final class CollectionUtils {
    private CollectionUtils() {
    }

    public static boolean isEmpty(Collection<?> items) {
        return items == null || items.isEmpty();
    }

    public static boolean isEmpty(Map<?, ?> items) {
        return items == null || items.isEmpty();
    }
}
