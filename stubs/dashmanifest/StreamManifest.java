package dashmanifest;

import android.net.Uri;
import java.util.List;

/** Stand-in for the media player's DASH manifest under the name the tree uses (no jar has it): its periods, whether it is live, when it was published, its own location and its UTC timing element. */
public class StreamManifest {
    /** A period and its start. */
    public static final class Period {
        public final long startMs;

        public Period(long startMs) {
            this.startMs = startMs;
        }
    }

    /** The UTC timing element: its scheme (d) and value (e). */
    public static final class UtcTiming {
        public final String d;
        public final String e;

        public UtcTiming(String scheme, String value) {
            this.d = scheme;
            this.e = value;
        }
    }

    public final List<Period> periods;
    public final boolean dynamic;
    public final long publishTimeMs;
    public final Uri location;
    public final UtcTiming utcTiming;

    public StreamManifest(List<Period> periods, boolean dynamic, long publishTimeMs, Uri location, UtcTiming utcTiming) {
        this.periods = periods;
        this.dynamic = dynamic;
        this.publishTimeMs = publishTimeMs;
        this.location = location;
        this.utcTiming = utcTiming;
    }

    public Period getPeriod(int index) {
        return periods.get(index);
    }
}
