package bg;

import java.util.LinkedHashMap;
import java.util.Map;

/** Stand-in (a merged library class under a shrunk name no jar has): four values (e the fourth: a log tag where MixedSdkHandler reads it),
 * and a keyed map whose E removes and returns an entry; as the bundled media player's format change record: the format, the reason,
 * the session and a kind. */
public class j_2 {
    public Object b, c, d, e;
    public final Map<Object, Object> entries = new LinkedHashMap<>();
    public Object format;
    public int reason;
    public String sessionId;
    public int kind;

    public j_2() {
    }

    public j_2(Object b, Object c, Object d, Object e) {
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
    }

    public j_2(Object format, int reason, String sessionId, int kind) {
        this.format = format;
        this.reason = reason;
        this.sessionId = sessionId;
        this.kind = kind;
    }

    public synchronized Object E(Object key) { return entries.remove(key); }
}
