package app.buildings

/** One building editor flow, from its entry to its end: what happened in it and how long it was in view. */
class EditorFlow(
    val id: String,
    val entry: String,
    val source: String,
    val catalog: String,
    val startedAt: Long,
) {
    var seenAt = startedAt
    var session: String? = null
    var stage = "started"
    var ready = false
    var edits = 0L
    var saves = 0L
    var failures = 0L
    var dirty = false
    var pendingAction: String? = null
    var activeMs = 0L
    var visible = false
    var activeSince: Long? = null
    /** The world picked for a world editor flow (LifecycleTracker: the worlds list closed without one cancels the flow). */
    var selectedWorld: String? = null

    // The world editor's journey (WorldEditorJourney) names the same record under its own names.
    val entryId get() = entry
    val catalogMode get() = catalog
    val startedAtMs get() = startedAt
    var seenAtMs by this::seenAt
    var editActions by this::edits
    var activeDurationMs by this::activeMs
    var trackReadyTime by this::visible
    var readyElapsedNs by this::activeSince
    fun touch(elapsedNow: Long, now: Long) = updateActiveTime(elapsedNow, now)

    /** Adds the time in view since activeSince (elapsed clock) and marks the flow seen at now (wall clock). */
    fun updateActiveTime(elapsedNow: Long, now: Long) {
        activeSince?.let { activeMs += (elapsedNow - it).coerceAtLeast(0L) }
        activeSince = if (visible) elapsedNow else null
        seenAt = now
    }
}
