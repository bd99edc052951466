package ql

/** A collection library's growth step under a renamed name no jar has: half again, at least what is needed. */
object Capacity {
    @JvmStatic
    fun grow(oldCapacity: Int, minCapacity: Int): Int {
        var capacity = oldCapacity + (oldCapacity shr 1) + 1
        if (capacity < minCapacity) capacity = Integer.highestOneBit(minCapacity - 1) shl 1
        if (capacity < 0) capacity = Int.MAX_VALUE
        return capacity
    }
}
