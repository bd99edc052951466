package to

/** Stand-in for Firebase Sessions' session details under its shrunk name: id [a], first id [b], index [c], start time in microseconds [d]. */
class k0_2(@JvmField val a: String, @JvmField val b: String, @JvmField val c: Int, @JvmField val d: Long)
