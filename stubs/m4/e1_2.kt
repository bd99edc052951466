package m4

/** A shrunk class of a library under a renamed package that no jar has: the data store's "not read yet" state. */
class e1_2(version: Int) : t0_2(IllegalStateException("not read yet"), version)
