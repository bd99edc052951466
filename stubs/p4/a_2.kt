package p4

/** Stand-in for the preferences store's singleton delegate under a shrunk name that no jar has: the store's name (a). */
class a_2(@JvmField val a: String)
