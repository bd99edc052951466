package app.measurement;

import java.util.Map;

/** Stand-in for a measurement library internal under a name no jar has (not served, not rebuilt): told how an upload ended. */
public interface UploadCallback {
    void onComplete(String url, int responseCode, Throwable error, byte[] body, Map<?, ?> headers);
}
