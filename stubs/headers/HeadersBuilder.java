package headers;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for a streaming library internal under a name no jar has (not served, not rebuilt): the headers of a request, starting with its sequence number, user agent and session. */
public final class HeadersBuilder {
    public final List<String[]> headers = new ArrayList<>();

    public HeadersBuilder(String userAgent, String sessionId, int cSeq) {
        add("CSeq", String.valueOf(cSeq));
        add("User-Agent", userAgent);
        if (sessionId != null) {
            add("Session", sessionId);
        }
    }

    public HeadersBuilder add(String name, String value) {
        headers.add(new String[] {name, value});
        return this;
    }
}
