package fallback;

import android.os.Bundle;
import android.util.Log;

import logging.EventLogger;

/** Stand-in for the crash reporter's analytics logger used while analytics is unavailable, under this name (no jar has it): the event is dropped with a note. */
public final class FallbackHolder implements EventLogger {
    public final int kind;

    public FallbackHolder(int kind) {
        this.kind = kind;
    }

    @Override
    public void log(Bundle data) {
        Log.d("FallbackHolder", "analytics unavailable, event dropped");
    }
}
