package app.core4

/** The streaming media source under this name: its timeline's duration and flags, and how often it changed. */
class StreamSource {
    @JvmField var durationUs = -9223372036854775807L
    @JvmField var seekable = false
    @JvmField var live = false
    @JvmField var placeholder = true
    @JvmField var timelineChanges = 0

    fun notifyTimelineChanged() {
        timelineChanges++
    }
}
