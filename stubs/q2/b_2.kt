package q2

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

/**
 * Stand-in for a UI toolkit painter under a shrunk name no jar has: its drawn size as a state (e, the size packed
 * in a; unspecified until drawn) and what it hands that size to (c).
 */
class b_2(@JvmField val c: Sizer) {
    class PackedSize(@JvmField val a: Long)

    fun interface Sizer {
        fun w(size: Long): Any?
    }

    @JvmField val e: MutableState<PackedSize> = mutableStateOf(PackedSize(9205357640488583168L))
}
