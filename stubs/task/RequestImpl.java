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

    /** The data source a request reads through: the last URI it opened. */
    public static final class DataSource {
        public Uri lastUri;

        public DataSource(Uri lastUri) {
            this.lastUri = lastUri;
        }
    }

    private static final java.util.concurrent.atomic.AtomicLong ids = new java.util.concurrent.atomic.AtomicLong();

    public final long taskId;
    public final Spec request;
    public final int dataType;
    public volatile Object result;
    public final Spec spec;
    public final int type;
    public final DataSource dataSource;
    public final Object reader;
    public final Object parser;
    private volatile boolean cancelled;

    public RequestImpl(long taskId, Uri uri, int dataType) {
        this.taskId = taskId;
        this.request = new Spec(uri);
        this.dataType = dataType;
        this.spec = request;
        this.type = dataType;
        this.dataSource = new DataSource(uri);
        this.reader = null;
        this.parser = null;
    }

    /** A request that reads [uri] through [reader] and parses it with [parser]. */
    public RequestImpl(Object reader, Uri uri, int dataType, Object parser) {
        this.taskId = ids.incrementAndGet();
        this.request = new Spec(uri);
        this.dataType = dataType;
        this.spec = request;
        this.type = dataType;
        this.dataSource = new DataSource(uri);
        this.reader = reader;
        this.parser = parser;
    }

    @Override
    public void cancelLoad() {
        cancelled = true;
    }

    @Override
    public void load() {
    }
}
