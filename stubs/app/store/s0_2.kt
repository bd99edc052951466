package app.store

/** The data store's closed state under a shrunk name that no jar has: the failure that closed it. */
class s0_2(@JvmField val failure: Throwable) : d1_2(Int.MAX_VALUE)
