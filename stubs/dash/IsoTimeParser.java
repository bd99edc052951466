package dash;

/** Stand-in for the media player's ISO time parser under the name the tree uses (no jar has it): a server time in ISO 8601 text. */
public final class IsoTimeParser {
    public long parse(String text) {
        return java.time.Instant.parse(text.trim()).toEpochMilli();
    }
}
