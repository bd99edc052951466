package ql

/** A collection library's immutable list under a renamed name no jar has: the first count items of an array. */
class FixedList(@JvmField val count: Int, private val items: Array<Any?>) {
    fun get(index: Int): Any? {
        if (index < 0 || index >= count) throw IndexOutOfBoundsException("index $index, size $count")
        return items[index]
    }

    fun isEmpty(): Boolean = count == 0
}
