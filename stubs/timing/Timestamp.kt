package timing

/** A shrunk class of a library under a renamed package that no jar has: a point in time in milliseconds under a shrunk library name. */
open class Timestamp(@JvmField val time: Long) {
    @JvmField val calls = ArrayList<Any?>()
}
