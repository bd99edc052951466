package app.exec;

import java.util.concurrent.Executor;

/** Stand-in for a library internal under a name no jar has (not served, not rebuilt): an executor that runs each task at once on the caller's thread. */
public class DirectExecutor {
    public static final Executor INSTANCE = Runnable::run;
}
