package app.measurement;

import android.os.Looper;
import android.util.Log;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Stand-in for a measurement library internal under a name no jar has (not served, not rebuilt): the measurement host's log and its service client, which records the calls run on the service. */
public class MeasurementHost {
    public static final class Channel {
        private final int priority;

        Channel(int priority) {
            this.priority = priority;
        }

        public void record(Object... parts) {
            Log.println(priority, "Measurement", Arrays.toString(parts));
        }
    }

    public static final class Logger {
        public final Channel verbose = new Channel(Log.VERBOSE);
        public final Channel warning = new Channel(Log.WARN);
    }

    public static final class ServiceClient {
        public final List<Runnable> calls = new ArrayList<>();

        public void checkOnWorkerThread() {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                throw new IllegalStateException("Call expected from worker thread");
            }
        }

        public void checkInitialized() {
        }

        /** The app's data for a service call. */
        public Object buildAppData(boolean includeState) {
            return includeState;
        }

        public void runOnService(Runnable call) {
            calls.add(call);
            call.run();
        }
    }

    public final Logger logger = new Logger();
    private final ServiceClient client = new ServiceClient();

    public static void checkInitialized(Object component) {
        if (component == null) {
            throw new IllegalStateException("Component not created");
        }
    }

    public ServiceClient serviceClient() {
        return client;
    }
}
