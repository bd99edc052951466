package logging;

import android.util.Log;

/** Stand-in for a shrinker-made log helper of the in-tree ad SDK under this name (no library has it). */
public final class Logger1 {
    private Logger1() {
    }

    public static void log(String message) {
        Log.w("AdSdk", message);
    }
}
