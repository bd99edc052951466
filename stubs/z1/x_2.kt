package z1

/** A shrunk class of a library under a renamed package that no jar has: the host handed with a q1_2. */
open class x_2
