package firebase;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Stand-in for the crash reporter's uncaught-exception recorder under a renamed name (not in the tree): its worker and the crashes recorded. */
public class FirebaseCrashHandler {
    /** The reporter's workers: the primary runs one task at a time. */
    public static final class Workers {
        public final Worker primary = new Worker();
    }

    public static final class Worker {
        private final ExecutorService executor = Executors.newSingleThreadExecutor();

        public Task<Void> submit(Runnable task) {
            return Tasks.call(executor, () -> {
                task.run();
                return null;
            });
        }
    }

    public final Workers workers = new Workers();
    public final List<String> crashes = new ArrayList<>();
}
