package rtsp;

import headers.HeadersBuilder;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Stand-in for a streaming library internal under a name no jar has (not served, not rebuilt): a request's headers, by name in order. */
public final class RtspHeaders {
    public static final class Multimap {
        public final Map<String, List<String>> map = new LinkedHashMap<>();

        public List<String> get(String name) {
            List<String> values = map.get(name);
            return values == null ? new ArrayList<>() : values;
        }
    }

    public final Multimap multimap = new Multimap();

    public RtspHeaders(HeadersBuilder builder) {
        for (String[] header : builder.headers) {
            List<String> values = multimap.map.get(header[0]);
            if (values == null) {
                values = new ArrayList<>();
                multimap.map.put(header[0], values);
            }
            values.add(header[1]);
        }
    }

    /** The last value of the header, or null. */
    public String get(String name) {
        List<String> values = multimap.get(name);
        return values.isEmpty() ? null : values.get(values.size() - 1);
    }
}
