package dashmanifest

/** Stand-in for the media player's segment address under the name the tree uses (no jar has it): a URI and a byte range. */
class SegmentUri(@JvmField val uri: String, @JvmField val start: Long, @JvmField val length: Long)
