package k2

/** Stand-in for an image cache's array pool under a shrunk name no jar has (not served): its size in bytes. */
class a_2(@JvmField val size: Int)
