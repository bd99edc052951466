package worlds;

import android.os.Bundle;

import app.worlds.WorldEventListener;

/** Where the worlds screens' static helpers report: events with their values and errors. */
public interface EventLogger extends WorldEventListener {
    void logEvent(Bundle bundle, String event);

    void recordException(Throwable error);
}
