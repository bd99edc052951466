package app.connection;

import java.util.List;
import java.util.Map;

/** Stand-in for the realtime database's listen key (not in the tree): a path and its query parameters. */
public final class ListenQuery {
    public final List path;
    public final Map params;

    public ListenQuery(List path, Map params) {
        this.path = path;
        this.params = params;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ListenQuery && path.equals(((ListenQuery) o).path) && params.equals(((ListenQuery) o).params);
    }

    @Override
    public int hashCode() {
        return 31 * path.hashCode() + params.hashCode();
    }

    @Override
    public String toString() {
        return path + " (params: " + params + ")";
    }
}
