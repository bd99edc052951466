package rtsp;

import android.net.Uri;

/** Stand-in for a streaming library internal under a name no jar has (not served, not rebuilt): a request: its URI, method, headers and body. */
public final class RtspRequest {
    public final Uri uri;
    public final int method;
    public final RtspHeaders headers;
    public final String messageBody;

    public RtspRequest(Uri uri, int method, RtspHeaders headers, String messageBody) {
        this.uri = uri;
        this.method = method;
        this.headers = headers;
        this.messageBody = messageBody;
    }
}
