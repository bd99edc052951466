package lists

/** Stand-in for an SDK or library internal under a name no jar has (not served, not rebuilt): a source of list items. */
fun interface ListSource {
    fun items(): List<Any?>
}
