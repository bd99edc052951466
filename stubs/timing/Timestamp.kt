package timing

/** Stand-in for a shrunk class of an ad SDK under a name no jar has (not served, not rebuilt): a point in time in milliseconds under a shrunk library name. */
open class Timestamp(@JvmField val time: Long) {
    @JvmField val calls = ArrayList<Any?>()
}
