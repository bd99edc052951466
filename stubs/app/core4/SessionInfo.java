package app.core4;

import java.util.Map;

/** Stand-in for the media player's session description (not in the tree): its session-level attributes and media lines. */
public final class SessionInfo {
    public final Map<String, String> attributes;
    public final java.util.List<String> media;

    public SessionInfo(Map<String, String> attributes, java.util.List<String> media) {
        this.attributes = attributes;
        this.media = media;
    }
}
