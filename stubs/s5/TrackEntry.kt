package s5

/** The media player's analytics event time under a renamed name no jar has: the time and the window it was in. */
class TrackEntry(@JvmField val realtimeMs: Long, @JvmField val windowIndex: Int)
