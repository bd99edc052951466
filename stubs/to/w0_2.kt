package to

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

/**
 * A shrunk class of a library under a renamed package that no jar has: the session manager, its store ([e]) that update steps are handed to, its details source
 * ([b]), its listener ([c]) and its current session ([h]).
 */
class w0_2(@JvmField val e: Store = Store(), @JvmField val b: Details = Details(), @JvmField val c: Listener = Listener()) {
    @JvmField var h: g0_2? = null
    @JvmField var source: t0_2? = null

    /** Whether the session may be rebuilt: only one that is not the current one. */
    fun e(session: g0_2): Boolean = session !== h

    class Store {
        @JvmField val steps = ArrayList<Any?>()
        suspend fun a(step: Any?): Any? {
            steps.add(step)
            return null
        }
    }

    /** Details made for a session id ([Made.a]). */
    class Details {
        fun a(id: Any?): Made = Made(id)
    }

    class Made(@JvmField val a: Any?)

    class Listener(@JvmField val e: CoroutineContext = EmptyCoroutineContext) {
        @JvmField val received = ArrayList<Any?>()
    }

    companion object {
        @JvmStatic
        fun a(manager: w0_2, id: Any?, source: t0_2) {
            manager.source = source
        }
    }
}
