package app.network;

import android.os.Build;
import java.time.LocalDateTime;
import java.time.OffsetDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeParseException;
import java.util.Objects;

/** Stand-in for the media library's utility class under this name (not in the tree): the SDK level, null-safe equality and
 * xs:dateTime parsing. */
public final class Util2 {
    public static final int SDK_INT = Build.VERSION.SDK_INT;

    private Util2() {}

    public static boolean areEqual(Object a, Object b) {
        return Objects.equals(a, b);
    }

    /** Milliseconds since the epoch of an xs:dateTime; without a zone the time is UTC. */
    public static long parseDateTime(String value) {
        try {
            return OffsetDateTime.parse(value).toInstant().toEpochMilli();
        } catch (DateTimeParseException e) {
            return LocalDateTime.parse(value).toInstant(ZoneOffset.UTC).toEpochMilli();
        }
    }

    /** Milliseconds to microseconds; the unset time (-9223372036854775807) stays unset. */
    public static long toMicros(long timeMs) {
        return timeMs == -9223372036854775807L ? timeMs : timeMs * 1000;
    }
}
