package app.dispatch;

/** Stand-in (WorkManager's foreground updater under the name the tree uses): the executor its updates run on. */
public class ForegroundUpdater {
    public java.util.concurrent.Executor executor = Runnable::run;
}
