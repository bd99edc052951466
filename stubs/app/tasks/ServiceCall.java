package app.tasks;

import app.measurement.MeasurementHost;
import app.measurement.UploadStatus;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for a measurement library internal under a name no jar has (not served, not rebuilt): a call to the measurement service; the stand-in service keeps the statuses it is sent. */
public final class ServiceCall implements Runnable {
    public static final List<UploadStatus> sent = new ArrayList<>();

    public final MeasurementHost.ServiceClient client;
    public final Object appData;
    public final UploadStatus status;
    public final boolean flag;
    public final int kind;

    public ServiceCall(MeasurementHost.ServiceClient client, Object appData, UploadStatus status, boolean flag, int kind) {
        this.client = client;
        this.appData = appData;
        this.status = status;
        this.flag = flag;
        this.kind = kind;
    }

    @Override
    public void run() {
        synchronized (sent) {
            sent.add(status);
        }
    }
}
