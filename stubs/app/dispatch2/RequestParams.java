package app.dispatch2;

/** Stand-in for the media player's media format under a renamed name (not in the tree): its MIME type and codecs. */
public final class RequestParams {
    public final String mimeType;
    public final String codecs;

    public RequestParams(String mimeType, String codecs) {
        this.mimeType = mimeType;
        this.codecs = codecs;
    }
}
