package `is`

import android.util.SparseArray

/** The bitmap pool's buckets under a renamed name no jar has (a merged class's kind): the buckets by size, in a list
 * from the most recently used (head) to the least (tail). */
class BucketMap(@JvmField val kind: Int) {
    @JvmField val buckets = SparseArray<pd.Bucket>()
    @JvmField var head: pd.Bucket? = null
    @JvmField var tail: pd.Bucket? = null

    /** Takes the bucket out of the list; it stays in buckets. */
    fun unlink(bucket: pd.Bucket) {
        val previous = bucket.previous
        val next = bucket.next
        previous?.next = next
        next?.previous = previous
        bucket.previous = null
        bucket.next = null
        if (head === bucket) head = next
        if (tail === bucket) tail = previous
    }
}
