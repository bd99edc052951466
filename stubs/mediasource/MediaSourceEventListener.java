package mediasource;

import java.io.IOException;

/** Stand-in for a media player library internal under a name no jar has (not served, not rebuilt): told of a media source's loads. */
public interface MediaSourceEventListener {
    void onLoadStarted(LoadEventInfo info, MediaLoadData data);

    void onLoadCompleted(LoadEventInfo info, MediaLoadData data);

    void onLoadCanceled(LoadEventInfo info, MediaLoadData data);

    void onDownstreamFormatChanged(MediaLoadData data);

    void onLoadError(LoadEventInfo info, MediaLoadData data, IOException error, boolean wasCanceled);
}
