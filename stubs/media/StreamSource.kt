package media

/** Stand-in for the media player's live stream source under the name the tree uses (no jar has it): its clock offset and its refresh. */
open class StreamSource {
    @JvmField var timeOffsetMs = 0L
    @JvmField var refreshes = 0

    fun refresh(scheduleRefresh: Boolean) {
        refreshes++
    }
}
