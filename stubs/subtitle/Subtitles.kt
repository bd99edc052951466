package subtitle

/*
 * Stand-ins for the media player's subtitle types under the names the tree uses (no jar has them): a parsed subtitle
 * with its event times and the cues at a time, cues with their start and duration, and the parser's output options.
 */

/** A parsed subtitle: its event times in order and the cues shown at a time. */
interface TimedSubtitle {
    fun getEventTimeCount(): Int

    fun getEventTime(index: Int): Long

    /** The index of the first event time after [timeUs], or -1 when there is none. */
    fun getNextEventTimeIndex(timeUs: Long): Int

    fun getCues(timeUs: Long): List<Any?>
}

/** Cues shown from [startTimeUs] for [durationUs]. */
class TimedCues(@JvmField val cues: List<Any?>, @JvmField val startTimeUs: Long, @JvmField val durationUs: Long)

/** From which time the cues are wanted, and whether those before it follow. */
class OutputOptions(@JvmField val startTimeUs: Long, @JvmField val outputAllCues: Boolean)
