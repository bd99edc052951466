package analytics;

import java.util.LinkedHashMap;
import java.util.Map;

import app.actions.BaseLayer;
import listening.Result;

/** Stand-in for the analytics connector's implementation under this name (no jar has it): listeners kept by origin, one a name. */
public final class ConnectorImpl implements Connector {
    public final Map<String, Result> listeners = new LinkedHashMap<>();

    /** The handle of [listener] under [origin], or null when that origin already has one. */
    public synchronized BaseLayer subscribe(String origin, Result listener) {
        if (listeners.containsKey(origin)) {
            return null;
        }
        listeners.put(origin, listener);
        return new BaseLayer(origin);
    }
}
