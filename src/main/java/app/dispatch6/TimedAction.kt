package app.dispatch6

import kotlin.jvm.internal.h0_2
import yads.g25

/** Deferred call to [g25.a] with the captured values. */
class TimedAction(
    private val first: Long,
    private val owner: g25,
    private val ref: h0_2,
    private val second: Long,
    private val action: DispatchAction,
    ) : () -> Any? {
    /**
     * Arguments go in constructor order, and g25.a's result is returned as is.
     */
    override fun invoke(): Any? = g25.a(first, owner, ref, second, action)
}
