package app.buildings

/** Stand-in for a library internal under a shrunk name (no jar has it): the keys and callbacks it is handed are recorded. */
object x3_2 {
    @JvmField val recorded = ArrayList<Pair<String, Any?>>()

    @JvmStatic fun i(key: String, callback: app.dispatch9.z_2) {
        recorded.add(key to callback)
    }
}
