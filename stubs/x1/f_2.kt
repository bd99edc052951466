package x1

/** A shrunk class of a library under a renamed package that no jar has: a composition local key. */
open class f_2
