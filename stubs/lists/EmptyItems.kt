package lists

/** Stand-in for the standard library's empty list under this name (not in the tree). */
object EmptyItems {
    @JvmField
    val INSTANCE: List<Nothing> = emptyList()
}
