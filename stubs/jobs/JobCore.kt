package jobs

import java.util.WeakHashMap

/** A shrunk class of a library under a renamed package that no jar has: a job's parent handle field ([PARENT_HANDLE]). */
object JobCore {
    class Handles {
        private val handles = WeakHashMap<Any, ParentLink>()

        @Synchronized fun get(job: Any?): Any? = if (job == null) null else handles[job]

        @Synchronized fun set(job: Any, link: ParentLink) {
            handles[job] = link
        }
    }

    @JvmField val PARENT_HANDLE = Handles()
}
