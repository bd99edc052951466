package app.buildings

/** Stand-in for a library internal under a shrunk name (no jar has it): the steps it is handed are recorded. */
object vf_2 {
    @JvmField val recorded = ArrayList<Any?>()

    @JvmStatic fun d0(step: Any?) {
        recorded.add(step)
    }
}
