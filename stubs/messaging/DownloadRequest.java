package messaging;

import events.ProgressHolder;
import notifications.ArchiveEntry;
import tree.PathEntry;

/**
 * Stand-in for a library internal under a name no jar has (not served, not rebuilt): only the type and members its
 * callers name. Made from query parameters it is the realtime database's range filter: the children from [start]
 * to [end] in the query's order, with [delegate] the filter that applies the changes.
 */
public class DownloadRequest {
    public Object executor;
    public Object queue;
    public Object store;
    public Object uploader;

    public Object delegate;
    public Object start;
    public Object end;
    private ProgressHolder params;

    public DownloadRequest() {
    }

    public DownloadRequest(ProgressHolder params) {
        this.params = params;
        this.delegate = new ArchiveEntry(params.index, 16);
        this.start = params.start;
        this.end = params.end;
    }

    /** Whether the entry lies in the range, both ends included. */
    public boolean matches(PathEntry entry) {
        return params.index.compare((PathEntry) start, entry) <= 0 && params.index.compare(entry, (PathEntry) end) <= 0;
    }
}
