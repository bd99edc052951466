package logging;

import com.facebook.common.logging.FLog;

/** Stand-in for the image library's shrunk logging helpers (argument order as the callers give it): hands on to its FLog. */
public final class Logger2 {
    private Logger2() {
    }

    public static void verbose(int frame, Class<?> source, String message, int lastFrame) {
        FLog.v(source, message, frame, lastFrame);
    }

    public static void trace(int frame, Class<?> source, String message) {
        FLog.v(source, message, frame);
    }
}
