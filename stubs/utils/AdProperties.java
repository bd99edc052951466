package utils;

import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

/** Stand-in for a shrunk helper of the in-tree mediation SDK under an invented name (not rebuilt): values recorded on an ad, by key. */
public final class AdProperties {
    private static final Map<Object, Map<String, Object>> values = new WeakHashMap<>();

    private AdProperties() {
    }

    public static synchronized void putInt(Object ad, String key, int value) {
        Map<String, Object> map = values.get(ad);
        if (map == null) {
            map = new HashMap<>();
            values.put(ad, map);
        }
        map.put(key, value);
    }

    public static synchronized Object get(Object ad, String key) {
        Map<String, Object> map = values.get(ad);
        return map != null ? map.get(key) : null;
    }
}
