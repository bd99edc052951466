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

    /**
     * The creative mode entry's starter on the worlds list: it creates a creative world only when the scan found no
     * world to open (a screen recreated after the attempt registers again with worldsFound, so nothing is created).
     */
    static boolean registerCreativeStarter(android.app.Activity activity, boolean worldsFound) {
        return !worldsFound && !activity.isFinishing();
    }
}
