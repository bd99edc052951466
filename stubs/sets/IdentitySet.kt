package sets

/** A shrunk class of a library under a renamed package that no jar has: a set over a packed hash table ([set]: its [elements] and, eight slots a long, its [metadata]; a byte below 128 marks a full slot). */
class IdentitySet(@JvmField val set: Table) : AbstractSet<Any?>() {
    class Table(@JvmField val elements: Array<Any?>, @JvmField val metadata: LongArray)

    override val size: Int
        get() = toList().size

    override fun iterator(): Iterator<Any?> {
        val items = ArrayList<Any?>()
        for (index in set.elements.indices) {
            val slot = (set.metadata[index shr 3] ushr ((index and 7) shl 3)) and 0xffL
            if (slot < 128L) items.add(set.elements[index])
        }
        return items.iterator()
    }
}
