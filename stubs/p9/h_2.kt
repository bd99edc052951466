package p9

/** A shrunk class of a library under a renamed package that no jar has: a value made lazily by its owner. */
open class h_2
