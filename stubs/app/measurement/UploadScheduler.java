package app.measurement;

import android.os.Looper;

/** Stand-in for a measurement library internal under a name no jar has (not served, not rebuilt): schedules uploads on a worker thread for its host. */
public class UploadScheduler {
    public final Object host;

    public UploadScheduler(Object host) {
        this.host = host;
    }

    public void checkOnWorkerThread() {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            throw new IllegalStateException("Call expected from worker thread");
        }
    }
}
