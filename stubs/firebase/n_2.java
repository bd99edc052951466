package firebase;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the crash reporter's analytics hand-off under a shrunk name (not in the tree): its event logger k, which keeps the app exception events it is handed. */
public class n_2 {
    public final EventLog k = new EventLog();

    /** The app exception events logged (their parameters). */
    public static final class EventLog {
        public final List<Bundle> events = new ArrayList<>();

        public synchronized void l(Bundle params) {
            events.add(params);
        }
    }
}
