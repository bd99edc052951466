package rm

/** The crash reporter's breadcrumb handler under a shrunk name that no jar has: the crash reporter core it writes to. */
class q_2(@JvmField val a: Any?)
