package i5

import android.util.SparseBooleanArray

/** The media player's set of int flags under a renamed name no jar has: the flags, and the flag at an index. */
class Flags(@JvmField val flags: SparseBooleanArray) {
    fun flagAt(index: Int): Int = flags.keyAt(index)
}
