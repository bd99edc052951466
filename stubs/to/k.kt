package to

/** Stand-in for Firebase Sessions' data collection status under its shrunk name: performance [a], crash reports [b], sampling rate [c]. */
class k(@JvmField val a: j_2, @JvmField val b: j_2, @JvmField val c: Double)
