package ru

/** A shrunk parse failure of a library under a renamed package that no jar has: its reason (c). */
class b_2(@JvmField val c: String) : Exception(c)
