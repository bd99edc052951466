package app.dispatch;

import android.util.Log;

import com.velvovik.internal.EventWriter;

/**
 * Stand-in for the in-tree SDK's analytics event (its file is missing; the SDK is not rebuilt): an event of a kind
 * for a placement whose fields go into its writer; running it sends it, here to the log.
 */
public final class BackgroundTask implements Runnable {
    public final int kind;
    public final String placementId;
    public final Object writer = new EventWriter();

    public BackgroundTask(int kind, String placementId) {
        this.kind = kind;
        this.placementId = placementId;
    }

    public void writeFormat(int format) {
        ((EventWriter) writer).writeKey("format");
        ((EventWriter) writer).writeInt(format);
    }

    /** Writes the shown ad's details (its info object) into the event. */
    public void writeAdEvent(Object adInfo, Object extra) {
        ((EventWriter) writer).writeKey("ad");
        ((EventWriter) writer).writeString(String.valueOf(adInfo));
    }

    /** Writes the details of the request an event concerns (a bid's load request). */
    public void writeNativeAdEvent(Object request) {
        ((EventWriter) writer).writeKey("request");
        ((EventWriter) writer).writeString(String.valueOf(request));
    }

    @Override
    public void run() {
        Log.i("CAS", "event " + kind + " " + placementId + " " + ((EventWriter) writer).builder + "}");
    }
}
