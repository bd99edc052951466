package m4

/** The data store's state holding data under a shrunk name that no jar has: the value ([b]) at a version. */
class d_2(@JvmField val value: Any?, version: Int) : app.store.d1_2(version) {
    val b: Any? get() = value
}
