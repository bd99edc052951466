package x

/**
 * Stand-in for a collection library's object-to-int hash map under a shrunk name that no jar has, laid out as the
 * callers read it: control words of 8 slots each (a; a slot whose byte is below 128 holds an entry), keys (b),
 * values (c). g removes the entry at a slot, k removes a key.
 */
class x_2(capacity: Int = 7) {
    private val groups = capacity / 8 + 1
    private val slots = groups * 8 - 1 // the last group holds 7 slots, as the callers' walk expects
    @JvmField val a = LongArray(groups + 1) { EMPTY_GROUP }
    @JvmField val b = arrayOfNulls<Any?>(slots)
    @JvmField val c = IntArray(slots)

    /** Puts [key] with [value] into the first free slot (or the key's own slot). */
    fun put(key: Any?, value: Int) {
        var free = -1
        for (index in 0 until slots) {
            if (isFull(index) && b[index] == key) { c[index] = value; return }
            if (free < 0 && !isFull(index)) free = index
        }
        check(free >= 0) { "map is full" }
        b[free] = key
        c[free] = value
        setControl(free, 0L)
    }

    fun g(index: Int) {
        b[index] = null
        c[index] = 0
        setControl(index, 0x80L)
    }

    fun k(key: Any?) {
        for (index in 0 until slots) if (isFull(index) && b[index] == key) g(index)
    }

    private fun isFull(index: Int) = (a[index shr 3] ushr ((index and 7) shl 3) and 0xFFL) < 128L

    private fun setControl(index: Int, byte: Long) {
        val shift = (index and 7) shl 3
        a[index shr 3] = (a[index shr 3] and (0xFFL shl shift).inv()) or (byte shl shift)
    }

    private companion object {
        const val EMPTY_GROUP = -0x7f7f7f7f7f7f7f80L // every byte 0x80: empty
    }
}
