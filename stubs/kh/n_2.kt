package kh

/** A shrunk class of a library under a renamed package that no jar has: a text input session bound to a view ([d]). */
open class n_2(@JvmField val d: Any?)
