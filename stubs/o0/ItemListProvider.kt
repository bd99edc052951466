package o0

/** The UI toolkit inspector's source of items for a key, under a renamed name no jar has. */
interface ItemListProvider {
    fun items(key: Int?): List<*>
}
