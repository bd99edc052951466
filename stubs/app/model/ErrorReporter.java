package app.model;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import analytics.EventFlow;

/**
 * Stand-in for the measurement library's store of event metadata under this name (not in the tree): metadata by
 * event name, the conditional events set on each, and the tasks waiting for a flush.
 */
public final class ErrorReporter extends EventFlow {
    public final Map<String, AppMetadata> details = new HashMap<>();
    public final Map<AppMetadata, List<ConditionalEvent>> events = new HashMap<>();
    public ArrayList pendingTasks;
    public int flushes;

    public void assertInitialized() {
        ensureInitialized();
    }

    public AppMetadata findDetail(String eventName) {
        return details.get(eventName);
    }

    public void addEvent(ConditionalEvent event, AppMetadata metadata) {
        events.computeIfAbsent(metadata, k -> new ArrayList<>()).add(event);
    }

    public void removeEvent(ConditionalEvent event, AppMetadata metadata) {
        List<ConditionalEvent> list = events.get(metadata);
        if (list != null) {
            list.remove(event);
        }
    }

    public void scheduleFlush() {
        flushes++;
    }
}
