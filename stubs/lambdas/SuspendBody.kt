package lambdas

import continuations.Resumable

/**
 * Stand-in for a suspend lambda's compiled base under a name no jar has (app/ads2's): its arity and the continuation it
 * completes; a body makes a fresh copy of itself (create) and runs from its label (invokeSuspend).
 */
abstract class SuspendBody(@JvmField val arity: Int, @JvmField val completion: Resumable?) : Resumable {
    abstract fun create(value: Any?, continuation: Resumable?): Resumable

    abstract fun invokeSuspend(result: Any?): Any?
}
