/*
 * Keeps string-keyed settings in a map that is filled lazily through loadParameters and guarded by
 * lock, with typed readers built on getParameter. Keys are lowercased with Locale.ROOT on both
 * write and read, so lookups ignore case. Subclasses that override getParameter add fallback
 * sources, which the typed readers then also see.
 */
package com.velvovik.internal.content;

import com.velvovik.mediation.core.AdExtras;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

public abstract class ParameterHolder implements AdExtras {

    public HashMap<String, Object> parameters;
    public final Object lock;

    public ParameterHolder(HashMap<String, Object> parameters) {
        this.parameters = parameters;
        this.lock = new Object();
    }

    /**
     * Example: Integer 8 gives 8, Double 8.9 gives 8 through intValue, and the string "8.9" parses
     * to 8. An unparsable string, another type or a missing key gives defaultValue.
     */
    public final int getInt(String key, int defaultValue) {
        Object parameter = getParameter(key);
        if (parameter instanceof Integer) return (Integer) parameter;
        if (parameter instanceof Number) {
            return ((Number) parameter).intValue();
        }
        if (parameter instanceof String) {
            try {
                return (int) Double.parseDouble((String) parameter);
            } catch (NumberFormatException ignored) {
            }
        }
        return defaultValue;
    }

    public final String getString(String key) {
        Object parameter = getParameter(key);
        return parameter != null ? parameter.toString() : null;
    }

    public final boolean isCoreAdapter() {
        String name = getAdapterName();
        return name.startsWith("Core") || name.endsWith("Core");
    }

    /**
     * A null value removes the key. Otherwise the map is loaded, or created if loading leaves it
     * null, before the put.
     */
    public final void setParameter(Object value, String key) {
        key = key.toLowerCase(Locale.ROOT);
        synchronized (lock) {
            HashMap temp = parameters;
            if (value == null) {
                if (temp != null) temp.remove(key);
            } else {
                if (temp == null) {
                    loadParameters();
                    temp = parameters;
                }
                if (temp == null) {
                    temp = new HashMap();
                    parameters = temp;
                }
                temp.put(key, value);
            }
        }
    }

    /**
     * Hook for subclasses to fill parameters; it is called under lock while the map is null and
     * does nothing here.
     */
    public void loadParameters() {
    }

    public final Boolean getBoolean(String key) {
        // The -1 default maps to null, so a missing key, a negative number or text such as "true"
        // gives null; 0 is false and any positive value is true.
        int num = getInt(key, -1);
        return num < 0 ? null : num != 0;
    }

    @Override
    public Set getParameterKeys() {
        synchronized (lock) {
            if (parameters == null) loadParameters();
            HashMap parameters = this.parameters;
            if (parameters == null) return Collections.emptySet();
            // Returns a copy of the key set, taken while holding lock.
            return new HashSet(parameters.keySet());
        }
    }

    /** The same keys, as strings, under the name the AppLovin adapter walks them. */
    @SuppressWarnings("unchecked")
    public final Set<String> parameterKeys() {
        return (Set<String>) getParameterKeys();
    }

    @Override
    public Object getParameter(String key) {
        synchronized (lock) {
            if (parameters == null) loadParameters();
            HashMap parameters = this.parameters;
            if (parameters == null) return null;
            return parameters.get(key.toLowerCase(Locale.ROOT));
        }
    }
}
