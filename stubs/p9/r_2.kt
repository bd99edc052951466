package p9

import androidx.lifecycle.Lifecycle
import kotlinx.coroutines.Job

/** A shrunk lifecycle-bound request of a library under a renamed package that no jar has: its current receiver (e). */
class r_2 {
    /** What a request watches: the lifecycle (f), the request's job (g) and an observer it added (e). */
    class Receiver(@JvmField val f: Lifecycle, @JvmField val g: Job, @JvmField val e: Any?) : androidx.lifecycle.DefaultLifecycleObserver

    @JvmField var e: Receiver? = null
}
