package jh

/** A shrunk class of a library under a renamed package that no jar has: a text input service bound to a view ([e]). */
open class e_2(@JvmField val e: Any?)
