package collections;

import java.util.AbstractMap;
import java.util.Collections;
import java.util.Set;

/** Stand-in for the Kotlin standard library's empty map object under this name (internal to the library). */
public final class EmptyMap extends AbstractMap<Object, Object> {
    public static final EmptyMap INSTANCE = new EmptyMap();

    @Override
    public Set<Entry<Object, Object>> entrySet() {
        return Collections.emptySet();
    }
}
