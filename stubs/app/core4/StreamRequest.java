package app.core4;

import android.net.Uri;

/** Stand-in for the media player's streaming request (not in the tree): its method (1 ANNOUNCE ... 12 TEARDOWN), URI and headers. */
public final class StreamRequest {
    public final int method;
    public final Uri uri;
    public final MessageHeaders headers;

    public StreamRequest(int method, Uri uri, MessageHeaders headers) {
        this.method = method;
        this.uri = uri;
        this.headers = headers;
    }
}
