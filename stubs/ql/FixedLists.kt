package ql

/** Makes a collection library's immutable list from an array under a renamed name no jar has. */
object FixedLists {
    @JvmStatic
    fun of(count: Int, items: Array<Any?>): FixedList = FixedList(count, items.copyOf(count))
}
