package app.work;

/** Stand-in (WorkManager's logger under the name the tree uses): get the logger. */
public class WorkLogger {
    private static final WorkLogger INSTANCE = new WorkLogger();

    public static WorkLogger get() { return INSTANCE; }
}
