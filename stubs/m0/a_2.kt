package m0

/** A shrunk class of a library under a renamed package that no jar has: an owner of a boolean state ([j]). */
open class a_2(@JvmField val j: n0.d1_2)
