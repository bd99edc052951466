package mediautil;

import android.os.Handler;
import android.os.Looper;

/** Stand-in for a media player library internal under a name no jar has (not served, not rebuilt): time conversion and posting to a handler. */
public final class Util {
    private Util() {
    }

    /** Microseconds to milliseconds; C.TIME_UNSET and C.TIME_END_OF_SOURCE stay as they are. */
    public static long usToMs(long timeUs) {
        return timeUs == -9223372036854775807L || timeUs == Long.MIN_VALUE ? timeUs : timeUs / 1000;
    }

    /** Runs the task at once when on the handler's thread, else posts it. */
    public static boolean postOrRun(Handler handler, Runnable task) {
        if (!handler.getLooper().getThread().isAlive()) {
            return false;
        }
        if (handler.getLooper() == Looper.myLooper()) {
            task.run();
            return true;
        }
        return handler.post(task);
    }
}
