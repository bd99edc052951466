package r1

/** A shrunk class of a library under a renamed package that no jar has: a holder of a value ([d]). */
open class c_2(@JvmField val d: Any?)
