package bv

/** A shrunk class of a library under a renamed package that no jar has: an ad's event source, handed on. */
class a_2
