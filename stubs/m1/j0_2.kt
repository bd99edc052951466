package m1

/** A shrunk class of a library under a renamed package that no jar has: an owner of a counter state ([k]) and the value it expects ([n]). */
open class j0_2(@JvmField val k: n0.a1_2, @JvmField val n: Int)
