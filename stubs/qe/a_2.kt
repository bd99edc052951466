package qe

/** A shrunk class of a library under a renamed package that no jar has: a source handed to j8.c_2. */
open class a_2
