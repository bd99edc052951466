package m4

/** The data store's "being read" state under a shrunk name that no jar has; made from a failure ([b]) it is the closed state. */
class i0_2(version: Int) : app.store.d1_2(version) {
    @JvmField var b: Throwable = IllegalStateException("The data store is closed")

    constructor(failure: Throwable) : this(Int.MAX_VALUE) {
        b = failure
    }
}
