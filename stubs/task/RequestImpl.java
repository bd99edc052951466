package task;

import android.net.Uri;

/** Stand-in for the media player's parsing loadable (not in the tree): the request, its data type and the parsed result. */
public final class RequestImpl implements Request2 {
    /** The data spec of the request. */
    public static final class Spec {
        public final Uri uri;

        public Spec(Uri uri) {
            this.uri = uri;
        }
    }

    public final long taskId;
    public final Spec request;
    public final int dataType;
    public volatile Object result;
    private volatile boolean cancelled;

    public RequestImpl(long taskId, Uri uri, int dataType) {
        this.taskId = taskId;
        this.request = new Spec(uri);
        this.dataType = dataType;
    }

    @Override
    public void cancelLoad() {
        cancelled = true;
    }

    @Override
    public void load() {
    }
}
