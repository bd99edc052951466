package z1

/** A shrunk class of a library under a renamed package that no jar has: the target of a callback that does nothing else. */
open class q1_2
