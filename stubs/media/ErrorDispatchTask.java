package media;

import java.io.IOException;

import mediasource.LoadEventInfo;
import mediasource.MediaLoadData;
import mediasource.MediaSourceEventListener;

/** Stand-in for a media player library internal under a name no jar has (not served, not rebuilt): tells a listener that a load failed. */
public final class ErrorDispatchTask implements Runnable {
    private final Object owner;
    private final Object listener;
    private final LoadEventInfo info;
    private final MediaLoadData data;
    private final IOException error;
    private final boolean wasCanceled;
    private final int kind;

    public ErrorDispatchTask(Object owner, Object listener, LoadEventInfo info, MediaLoadData data, IOException error, boolean wasCanceled, int kind) {
        this.owner = owner;
        this.listener = listener;
        this.info = info;
        this.data = data;
        this.error = error;
        this.wasCanceled = wasCanceled;
        this.kind = kind;
    }

    @Override
    public void run() {
        ((MediaSourceEventListener) listener).onLoadError(info, data, error, wasCanceled);
    }
}
