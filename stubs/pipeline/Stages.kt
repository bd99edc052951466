package pipeline

/* Stand-ins for a staged pipeline's types under the names the tree uses (no jar has them): its stages and states, a
   queue of transitions, and the scoped operations a combiner runs. */

open class Stage

open class State

/** Runs posted transitions in order. */
open class TaskQueue {
    @JvmField val pending = ArrayDeque<Runnable>()

    fun post(task: Runnable) {
        pending.addLast(task)
    }
}

/** A queued change of [layer] to [state], for [listener]. */
class TransitionTask(@JvmField val listener: Any?, @JvmField val layer: Any?, @JvmField val state: State?) : Runnable {
    @JvmField var ran = false

    override fun run() {
        ran = true
    }
}

/** The values an operation sees. */
open class Scope(@JvmField val values: Map<String, Any?> = emptyMap()) {
    /** This scope with [other]'s values over it. */
    fun merge(other: Scope?): Scope = if (other == null) this else Scope(values + other.values)
}

fun interface Operation {
    fun perform(scope: Scope, node: Any?): Any?
}

interface Combiner {
    fun transform(scope: Scope?, value: Any?, operation: Any?): Any?
}
