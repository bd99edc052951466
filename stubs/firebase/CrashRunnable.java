package firebase;

/** Stand-in for the crash reporter's record step under a renamed name (not in the tree): the crash is recorded with its time and thread. */
public class CrashRunnable implements Runnable {
    public final FirebaseCrashHandler handler;
    public final long time;
    public final Throwable error;
    public final Thread thread;
    public final Object settings;

    public CrashRunnable(FirebaseCrashHandler handler, long time, Throwable error, Thread thread, Object settings) {
        this.handler = handler;
        this.time = time;
        this.error = error;
        this.thread = thread;
        this.settings = settings;
    }

    @Override
    public void run() {
        synchronized (handler.crashes) {
            handler.crashes.add(time + " " + thread.getName() + " " + error);
        }
    }
}
