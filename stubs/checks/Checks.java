package checks;

import android.util.Log;

/** Shrinker-made check helpers under an invented name: only the members called. fail reports a failed check. */
public final class Checks {
    private Checks() {
    }

    public static void fail(String message) {
        Log.w("Checks", message);
    }
}
