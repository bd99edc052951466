package bg;

/** Stand-in for the bundled media player's playback session manager under its shrunk name (no jar has it): one session id per media period. */
public class h_2 {
    private final java.util.Map<Object, String> sessions = new java.util.HashMap<>();

    public synchronized String c(Object timeline, Object periodId) {
        return sessions.computeIfAbsent(periodId, id -> "session-" + sessions.size());
    }
}
