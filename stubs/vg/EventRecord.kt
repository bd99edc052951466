package vg

/** The media player's event message under a renamed name no jar has (its library is not in the tree). */
class EventRecord(
    @JvmField val schemeId: String,
    @JvmField val value: String?,
    @JvmField val durationMs: Long,
    @JvmField val id: Long,
    @JvmField val data: ByteArray
)
