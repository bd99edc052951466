package m4

/** A shrunk class of a library under a renamed package that no jar has: a data store update: its transform ([d]), its context ([a]) and the state it was read in ([c]). */
class k0_2(@JvmField val d: Any?, @JvmField val a: Any?, @JvmField val c: Any?)
