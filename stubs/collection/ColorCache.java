package collection;

import java.util.HashMap;

/** Stand-in for the collection library's int-keyed map under this name (no jar has it). */
public class ColorCache extends HashMap<Integer, Object> {
    public Object put(int key, Object value) {
        return super.put(key, value);
    }

    public Object get(int key) {
        return super.get(key);
    }
}
