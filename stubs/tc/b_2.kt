package tc

/** A shrunk holder of a library under a renamed package that no jar has: a name or queued events (f) and a tracker (h). */
open class b_2(@JvmField var f: Any?, @JvmField val h: Any? = null)
