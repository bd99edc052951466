/*
 * Holds a key, a timestamp and a LinkedHashMap of values, so the values iterate in insertion
 * order.
 */
package app.buildings;

import java.util.LinkedHashMap;

public final class RequestState {
    public String key;
    public long timestamp;
    public final LinkedHashMap values;

    public RequestState() {
        this.values = new LinkedHashMap();
    }
}
