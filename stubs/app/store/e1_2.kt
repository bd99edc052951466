package app.store

/** The data store's "not read yet" state under a shrunk name that no jar has (its one instance b). */
class e1_2 private constructor() : d1_2(-1) {
    companion object {
        @JvmField val b = e1_2()
    }
}
