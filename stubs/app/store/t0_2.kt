package app.store

/** The data store's failed-read state under a shrunk name that no jar has: the failure, to be read again. */
class t0_2(@JvmField val failure: Throwable, version: Int) : d1_2(version)
