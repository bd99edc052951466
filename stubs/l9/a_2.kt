package l9

/** The image loader's cache keyer under a shrunk name that no jar has: kind a, 0 for files, else URIs. */
class a_2(@JvmField val a: Int)
