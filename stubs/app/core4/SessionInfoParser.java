package app.core4;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Stand-in for the media player's session description parser (not in the tree): "a=" attributes before the first media
 * line, and each "m=" line. */
public final class SessionInfoParser {
    private SessionInfoParser() {
    }

    public static SessionInfo parse(String body) {
        Map<String, String> attributes = new LinkedHashMap<>();
        List<String> media = new ArrayList<>();
        for (String line : body.split("\r?\n")) {
            if (line.startsWith("m=")) {
                media.add(line.substring(2));
            } else if (line.startsWith("a=") && media.isEmpty()) {
                String attribute = line.substring(2);
                int colon = attribute.indexOf(':');
                attributes.put(colon < 0 ? attribute : attribute.substring(0, colon), colon < 0 ? "" : attribute.substring(colon + 1));
            }
        }
        return new SessionInfo(attributes, media);
    }
}
