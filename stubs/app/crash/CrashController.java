package app.crash;

import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.concurrent.Executor;

/**
 * Stand-in for the crash reporter's controller (not in the tree): the filter of its session files, its background
 * executor, its data collection arbiter, its file store, the coordinator whose persistence keeps the reports, and the
 * task that completes once unsent reports are handled.
 */
public class CrashController {
    public static app.worlds.RenderFrame SESSION_FILE_FILTER;
    public Workers backgroundWorkers;
    public com.google.android.gms.internal.ads.y02 dataCollectionArbiter;
    public app.storage.FileStore fileStore;
    public ReportingCoordinator reportingCoordinator;
    public final TaskCompletionSource<Void> unsentReportsHandled = new TaskCompletionSource<>();

    /** The crash reporter's background executor. */
    public static class Workers {
        public Executor executor;
    }

    /** The report coordinator: its persistence. */
    public static class ReportingCoordinator {
        public Persistence persistence;
    }

    /** The report persistence: the file store its reports are written to. */
    public static class Persistence {
        public app.storage.FileStore fileStore;
    }
}
