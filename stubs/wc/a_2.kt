package wc

/** A shrunk class of a library under a renamed package that no jar has: the owner of an animated value ([e]). */
class a_2(@JvmField var e: Any? = null)
