package z3

/** A shrunk class of a library under a renamed package that no jar has: a credential request error (its message and type). */
open class c_2(message: CharSequence?, @JvmField val type: String) : Exception(message?.toString())
