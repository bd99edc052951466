package b7;

import java.util.List;

/** Stand-in (media player subtitle internals under a shrunk name no jar has): cues with their start time and duration. */
public class a_2 {
    public final List<?> cues;
    public final long startTimeUs;
    public final long durationUs;

    public a_2(List<?> cues, long startTimeUs, long durationUs) {
        this.cues = cues;
        this.startTimeUs = startTimeUs;
        this.durationUs = durationUs;
    }
}
