package androidx.recyclerview.widget;

import java.util.List;

/** Stand-in for a shrunk merged class under a name no published jar has: kind 15 is a subtitle that holds one list of cues
 * from its time on. */
public final class j_2 {
    public final long timeUs;
    public final List<?> cues;
    public final int kind;

    public j_2(long timeUs, List<?> cues, int kind) {
        this.timeUs = timeUs;
        this.cues = cues;
        this.kind = kind;
    }
}
