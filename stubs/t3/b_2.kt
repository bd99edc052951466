package t3

/** A shrunk class of a library under a renamed package that no jar has: a lifecycle listener of the kind given. */
class b_2(@JvmField val kind: Int)
