package w7

/** A shrunk class of a library under a renamed package that no jar has: a refresh request, kept as handed in. */
class b_2
