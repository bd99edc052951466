package vo

/** The media player's subtitle under a shrunk name that no jar has: its cues at a time and its event times. */
interface b_2 {
    fun getCues(timeUs: Long): List<*>

    fun getEventTime(index: Int): Long

    fun getEventTimeCount(): Int

    fun getNextEventTimeIndex(timeUs: Long): Int
}
