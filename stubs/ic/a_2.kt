package ic

/** A shrunk holder of a library under a renamed package that no jar has: the service it holds (d). */
class a_2(@JvmField val d: Any?)
