package app.query;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/** Stand-in for the realtime database's query spec (not in the tree): a path of segments and the query's parameters. */
public final class QueryDescriptor {
    public final Path path;
    public final Params params;

    public QueryDescriptor(String path, Map<String, Object> params) {
        this.path = new Path(path);
        this.params = new Params(params);
    }

    public static final class Path {
        private final String value;

        Path(String value) {
            this.value = value;
        }

        public ArrayList segments() {
            ArrayList out = new ArrayList();
            for (String part : value.split("/")) {
                if (!part.isEmpty()) {
                    out.add(part);
                }
            }
            return out;
        }
    }

    public static final class Params {
        private final Map<String, Object> values;

        Params(Map<String, Object> values) {
            this.values = values;
        }

        public HashMap toWireMap() {
            return new HashMap(values);
        }
    }
}
