package ij

/** A DI module of a library under a renamed name no jar has: the context it provides ([d]). */
class b_2(@JvmField val d: Any?)
