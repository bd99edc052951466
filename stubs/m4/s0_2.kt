package m4

/** A shrunk class of a library under a renamed package that no jar has: a data store state that no update may see. */
class s0_2(version: Int) : app.store.d1_2(version)
