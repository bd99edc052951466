package lists

/** Stand-in for an SDK or library internal under a name no jar has (not served, not rebuilt): a read-only copy of a list. */
class ParamList<T>(private val items: List<T>) : List<T> by items {
    companion object {
        @JvmStatic fun <T> of(items: List<T>): ParamList<T> = ParamList(ArrayList(items))
    }
}
