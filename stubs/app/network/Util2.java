package app.network;

import android.os.Build;
import java.time.LocalDateTime;
import java.time.OffsetDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeParseException;
import java.util.Objects;

/** Stand-in for the media library's utility class under this name (not in the tree): the SDK level, null-safe equality and
 * xs:dateTime parsing, microseconds from milliseconds and a floor search in a sorted array. */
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

    /**
     * The last index of a sorted array whose element is below value (or equal to it when inclusive); -1 when there is
     * none, or 0 when stayInBounds.
     */
    public static int binarySearchFloor(int[] array, int value, boolean inclusive, boolean stayInBounds) {
        int low = 0;
        int high = array.length - 1;
        int result = -1;
        while (low <= high) {
            int mid = (low + high) >>> 1;
            if (array[mid] < value || (inclusive && array[mid] == value)) {
                result = mid;
                low = mid + 1;
            } else {
                high = mid - 1;
            }
        }
        return stayInBounds && result < 0 ? 0 : result;
    }
}
