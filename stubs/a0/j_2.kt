package a0

/** A shrunk class of a library under a renamed package that no jar has: an animation spec, kept as handed in. */
class j_2
