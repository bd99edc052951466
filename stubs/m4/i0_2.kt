package m4

/** The data store's "being read" state under a shrunk name that no jar has. */
class i0_2(version: Int) : app.store.d1_2(version)
