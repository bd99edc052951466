package app.crash;

/** Stand-in for a library internal under a name no jar has (not served, not rebuilt): only the type and members its callers name. */
public class CrashController {
    public static Object SESSION_FILE_FILTER;
    public Object backgroundWorkers;
    public com.google.android.gms.internal.ads.y02 dataCollectionArbiter;
    public app.storage.FileStore fileStore;
    public Object reportingCoordinator;
    public Object unsentReportsHandled;
}
