package logging;

import android.os.Bundle;

/** Stand-in for the crash reporter's analytics event logger under this name (no jar has it). */
public interface EventLogger {
    void log(Bundle data);
}
