package fb

/** Stand-in for the Moloco SDK's ad badge composables under a shrunk name (not served): what they were handed is recorded. */
object b_2 {
    @JvmField val recorded = ArrayList<Any?>()

    @JvmStatic fun b(changed: Int, composer: androidx.compose.runtime.Composer, onClick: Function1<*, *>, modifier: androidx.compose.ui.Modifier) {
        recorded.add(listOf(changed, composer, onClick, modifier))
    }
}
