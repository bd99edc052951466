package lazylist

/** Stand-in for Compose's lazy list item lookup under this name (internal to Compose): the entry at an index. */
interface ItemLookup {
    fun get(index: Int): ItemEntry
}
