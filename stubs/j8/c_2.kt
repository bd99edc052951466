package j8

/** A shrunk class of a library under a renamed package that no jar has: a value made from a source and a kind. */
open class c_2(@JvmField val source: Any?, @JvmField val kind: Int)
