package analytics

/** Stand-in for the media player's analytics event under this name (not in the tree): when, about what output, at which time, of which kind. */
data class AnalyticsEvent(val eventTime: Long, val output: Any?, val timeMs: Long, val kind: Int)
