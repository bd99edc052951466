package events;

import tree.NodeOrder;
import tree.PathEntry;

/**
 * Stand-in for the realtime database's query parameters (not in the tree): the order [index], the range from
 * [start] to [end], and a limit counted from the start ([isForward]) or from the end.
 */
public final class ProgressHolder {
    public final NodeOrder index;
    public final PathEntry start;
    public final PathEntry end;
    public final int limit;
    private final boolean limited;
    private final boolean forward;

    public ProgressHolder(NodeOrder index, PathEntry start, PathEntry end, Integer limit, boolean forward) {
        this.index = index;
        this.start = start;
        this.end = end;
        this.limited = limit != null;
        this.limit = limit == null ? 0 : limit;
        this.forward = forward;
    }

    public boolean hasLimit() {
        return limited;
    }

    public boolean isForward() {
        return forward;
    }
}
