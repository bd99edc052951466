package on

/** The realtime database's compound hash state under a renamed name no jar has: the path walked, the depth, the
 * hash text of the range open now, the ranges closed and where they were split. */
class HashBuilder(@JvmField val splitPolicy: SplitPolicy) {
    @JvmField val path = ArrayList<NodeKey>()
    @JvmField var depth = 0
    @JvmField var leafDepth = -1
    @JvmField var hashText = StringBuilder()
    @JvmField var needsSeparator = false
    @JvmField val ranges = ArrayList<String>()
    @JvmField val splits = ArrayList<List<NodeKey>>()
    private var open = false

    /** The first depth keys of the path walked. */
    fun pathAt(depth: Int): KeyPath = KeyPath(path.subList(0, minOf(depth, path.size)).toList())

    fun openRange() {
        if (!open) {
            open = true
            hashText = StringBuilder()
        }
    }

    fun closeRange() {
        if (open) {
            open = false
            ranges.add(hashText.toString())
            splits.add(pathAt(depth).keys)
            hashText = StringBuilder()
            needsSeparator = false
        }
    }

    /** The size (c) above which a range is closed. */
    class SplitPolicy(@JvmField val c: Int)

    class KeyPath(@JvmField val keys: List<NodeKey>) {
        fun isEmpty(): Boolean = keys.isEmpty()

        fun lastKey(): NodeKey = keys.last()
    }
}
