package n0

/** Stand-in for the Compose runtime's holder of a remembered value under a shrunk name that no jar has: the value (a). */
class s1_2(@JvmField val a: Any?)
