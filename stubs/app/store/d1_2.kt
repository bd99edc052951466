package app.store

/** The data store's state under a shrunk name that no jar has: its version (a). */
abstract class d1_2(@JvmField val a: Int)
