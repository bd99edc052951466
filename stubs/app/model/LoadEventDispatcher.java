package app.model;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import app.event.EmptyPayload;

/** Stand-in for the media player's load event dispatcher (not in the tree): the events it was handed, in order. */
public final class LoadEventDispatcher {
    public final List<Object[]> events = new ArrayList<>();

    public void loadCompleted(EmptyPayload info, int dataType) {
        events.add(new Object[]{"completed", info, dataType});
    }

    public void loadError(EmptyPayload info, int dataType, IOException error, boolean wasCanceled) {
        events.add(new Object[]{"error", info, dataType, error});
    }

    public void loadCanceled(EmptyPayload info, int dataType, int trackType, Object format, int selectionReason, Object selectionData, long startTimeUs, long endTimeUs) {
        events.add(new Object[]{"canceled", info, dataType});
    }
}
