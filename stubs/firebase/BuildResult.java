package firebase;

import metadata.EventInfo;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the crash reporter's event store under a renamed name (not in the tree): the events of the sessions, kept in order. */
public final class BuildResult {
    public final List<String> events = new ArrayList<>();

    public synchronized void persistEvent(Throwable error, Thread thread, String type, EventInfo info, boolean fatal) {
        events.add(info.sessionId + " " + info.timestampSeconds + " " + type + (fatal ? " fatal " : " ") + thread.getName() + " " + error);
    }
}
