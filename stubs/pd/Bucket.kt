package pd

import java.util.LinkedList

/** One size's bucket of the bitmap pool under a renamed name no jar has: its size key, its items and its neighbours. */
class Bucket(@JvmField val key: Int) {
    @JvmField val items = LinkedList<Any?>()
    @JvmField var previous: Bucket? = null
    @JvmField var next: Bucket? = null
}
