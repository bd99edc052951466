package backend;

import android.graphics.Rect;

import messaging.DownloadRequest;

/** Stand-in for an image library's backend provider under a renamed name (not served under this name). */
public interface ConfigProvider {
    Config create(DownloadRequest request, Rect rect);
}
