package rtsp;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** Stand-in for a streaming library internal under a name no jar has (not served, not rebuilt): a request as the lines sent. */
public final class RtspMessageUtil {
    private static final String[] METHODS = {"", "ANNOUNCE", "DESCRIBE", "GET_PARAMETER", "OPTIONS", "PAUSE", "PLAY", "PLAY_NOTIFY", "RECORD", "REDIRECT", "SETUP", "SET_PARAMETER", "TEARDOWN"};

    private RtspMessageUtil() {
    }

    public static List<String> serializeRequest(RtspRequest request) {
        List<String> lines = new ArrayList<>();
        String method = request.method >= 0 && request.method < METHODS.length ? METHODS[request.method] : String.valueOf(request.method);
        lines.add(method + " " + request.uri + " RTSP/1.0");
        for (Map.Entry<String, List<String>> entry : request.headers.multimap.map.entrySet()) {
            for (String value : entry.getValue()) {
                lines.add(entry.getKey() + ": " + value);
            }
        }
        lines.add("");
        lines.add(request.messageBody);
        return lines;
    }
}
