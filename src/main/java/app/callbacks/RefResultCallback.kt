package app.callbacks

import kotlin.jvm.internal.g0_2
import kotlin.jvm.internal.i0_2

/**
 * The answer of a callable function kept in the caller's cells (kind 24: SearchSubscriptionRequest's
 * setSearchSubscription): the answer's data in [successRef], or the failure in [successRef] with [errorRef] counting it.
 */
class RefResultCallback(@JvmField val kind: Int, private val successRef: i0_2, private val errorRef: g0_2) :
    (Result<Any?>) -> Unit {
    override fun invoke(result: Result<Any?>) {
        successRef.c = result.getOrElse { error ->
            errorRef.element++
            error
        }
    }
}
