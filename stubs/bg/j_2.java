package bg;

/** Stand-in for the bundled media player's format change record under its shrunk name (no jar has it): the format, the reason, the session and a kind. */
public class j_2 {
    public final Object format;
    public final int reason;
    public final String sessionId;
    public final int kind;

    public j_2(Object format, int reason, String sessionId, int kind) {
        this.format = format;
        this.reason = reason;
        this.sessionId = sessionId;
        this.kind = kind;
    }
}
