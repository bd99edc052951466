package m4

/** A shrunk class of a library under a renamed package that no jar has: the data store's "read failed" state with its failure ([b]). */
open class t0_2(@JvmField val b: Throwable, version: Int) : app.store.d1_2(version)
