package runtime

import kotlinx.coroutines.flow.MutableStateFlow

/** A shrunk class of a library under a renamed package that no jar has: a recomposer: its state ([tasks]) guarded by [stateLock], the invalidated values and the waiter for work. */
open class BufferRef {
    /** The values invalidated since the last frame. */
    class Invalidations {
        @JvmField val values = LinkedHashSet<Any?>()

        fun insert(value: Any?) {
            values.add(value)
        }
    }

    @JvmField val stateLock = Any()
    @JvmField val tasks = MutableStateFlow(ContentFlow.Idle)
    @JvmField val invalidations = Invalidations()
    @JvmField var waiter: Any? = null

    /** Takes the continuation that waits for work, if any. */
    fun takeWaiter(): Any? {
        val current = waiter
        waiter = null
        return current
    }
}
