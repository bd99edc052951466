package rf

/** A DI module of a library under a shrunk name no jar has: the context it provides ([c]). */
class c_2(@JvmField val c: Any?)
