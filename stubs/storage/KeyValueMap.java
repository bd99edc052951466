package storage;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for the crash reporter's custom keys (not in the tree). */
public final class KeyValueMap {
    public final Map<String, String> entries = new HashMap<>();
}
