package maps;

import java.util.LinkedHashMap;
import java.util.Map;

/** Stand-in for a shrinker-made map builder under this name (no jar has it): entries in the order put. */
public final class MapBuilder {
    private final Map<String, Object> entries = new LinkedHashMap<>();

    public MapBuilder put(String key, Object value) {
        entries.put(key, value);
        return this;
    }

    public Map<String, Object> build() {
        return entries;
    }
}
