package app.worlds;

import android.os.Bundle;

public interface WorldEventListener {
    void showMessage(String level, String message);

    void logEvent(String event);

    /**
     * By default the bundle is dropped and only the event name is logged. Implementers must
     * override this to keep the parameters.
     */
    default void logEventWithBundle(Bundle bundle, String event) {
        logEvent(event);
    }

    void reportError(Exception error);
}
