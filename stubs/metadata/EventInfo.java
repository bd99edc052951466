package metadata;

import java.util.Map;

/** Stand-in for the crash reporter's event metadata under a renamed name (not in the tree): the session, custom keys and time (s). */
public final class EventInfo {
    public final String sessionId;
    public final Map<String, String> keys;
    public final long timestampSeconds;

    public EventInfo(String sessionId, Map<String, String> keys, long timestampSeconds) {
        this.sessionId = sessionId;
        this.keys = keys;
        this.timestampSeconds = timestampSeconds;
    }
}
