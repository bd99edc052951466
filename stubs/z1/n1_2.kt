package z1

/** A shrunk class of a library under a renamed package that no jar has: a value handed on as it is. */
open class n1_2
