package n0

/** Stand-in for a Compose runtime helper under a shrunk name that no jar has: the composables it was handed are recorded. */
object b_2 {
    @JvmField val recorded = ArrayList<Any?>()

    @JvmStatic fun a(scope: l1_2, content: v0.d_2, composer: p_2, changed: Int) {
        recorded.add(listOf(scope, content, composer, changed))
    }

    /** The changed flags as handed on to a composable. */
    @JvmStatic fun v(flags: Int): Int = flags
}
