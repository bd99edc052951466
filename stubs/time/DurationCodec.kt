package time

import kotlin.time.Duration
import kotlin.time.Duration.Companion.milliseconds
import kotlin.time.Duration.Companion.nanoseconds

/*
 * Stand-ins for the standard library's duration internals under the names AdUtils uses (the library keeps them
 * internal): a duration as a raw long, the value shifted left by one and the low bit set when it counts milliseconds
 * rather than nanoseconds, and the number format of the ISO-8601 duration reader.
 */
object DurationCodec {
    private const val MAX_NANOS = 4611686018426999999L
    private const val MAX_MILLIS = 4611686018427387903L

    /** The infinite duration's raw value. */
    @JvmField
    val SENTINEL: Long = (MAX_MILLIS shl 1) + 1L

    @JvmStatic
    fun decode(raw: Long): Duration = if (raw and 1L == 0L) (raw shr 1).nanoseconds else (raw shr 1).milliseconds

    @JvmStatic
    fun encode(duration: Duration): Long {
        if (duration.isInfinite()) return if (duration.isPositive()) SENTINEL else ((-MAX_MILLIS) shl 1) + 1L
        val nanos = duration.inWholeNanoseconds
        return if (nanos in -MAX_NANOS..MAX_NANOS) nanos shl 1 else (duration.inWholeMilliseconds.coerceIn(-MAX_MILLIS, MAX_MILLIS) shl 1) + 1L
    }

    @JvmStatic
    fun plus(a: Long, b: Long): Long = encode(decode(a) + decode(b))

    @JvmStatic
    fun negate(raw: Long): Long = ((-(raw shr 1)) shl 1) or (raw and 1L)
}

/** How the duration reader takes a component's number: an optional sign, and the value kept past its last digit. */
class DurationNumberFormat(
    @JvmField val allowSign: Boolean,
    @JvmField val limit: Long,
    @JvmField val lastDigitLimit: Int,
    @JvmField val overflowValue: Long,
) {
    companion object {
        @JvmField
        val DEFAULT = DurationNumberFormat(true, Long.MAX_VALUE / 10, (Long.MAX_VALUE % 10).toInt(), Long.MAX_VALUE)
    }
}
