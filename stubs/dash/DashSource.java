package dash;

import android.net.Uri;
import android.os.Handler;
import dashmanifest.StreamManifest;
import task.LoadRunner;

/**
 * Stand-in for the media player's DASH media source under the name the tree uses (no jar has it): the state its
 * manifest callback reads and writes (the manifest, live flags, publish time, stale loads, the manifest URI, the
 * clock offset) and the two steps it hands on to: processing the manifest and resolving the time by NTP.
 */
public class DashSource {
    /** The load events a source reports. */
    public static class LoadEvents {
        public final java.util.List<Object> reported = new java.util.ArrayList<>();

        public void loadStarted(Object info, int type, int trackType, Object format, int reason, Object data, long startUs, long endUs) {
            reported.add(info);
        }

        public void loadCompleted(Object info, int type) {
            reported.add(info);
        }

        public void loadCanceled(Object info, int type, int trackType, Object format, int reason, Object data, long startUs, long endUs) {
            reported.add(info);
        }

        public void loadError(Object info, int type, java.io.IOException error, boolean fatal) {
            reported.add(error);
        }
    }

    /** How often a failed load is retried. */
    public static class ErrorPolicy {
        public int getMinRetryCount(int dataType) {
            return 3;
        }
    }

    public final LoadEvents events = new LoadEvents();
    public final ErrorPolicy errorPolicy = new ErrorPolicy();
    public final Object uriLock = new Object();
    public final LoadRunner loader = new LoadRunner();
    public StreamManifest manifest;
    public long lastPublishTimeUs = -9223372036854775807L;
    public int staleLoadCount;
    public Handler handler;
    public Runnable refreshRunnable;
    public Object fatalError;
    public boolean dynamic = true;
    public long loadStartMs;
    public long loadEndMs;
    public Uri manifestUri;
    public long timeOffsetMs;
    public int firstPeriodId;
    public Object dataReader;
    public int manifestsProcessed;
    public boolean ntpRequested;

    public void processManifest(boolean scheduleRefresh) {
        manifestsProcessed++;
    }

    public void resolveNtpTime() {
        ntpRequested = true;
    }
}
