package com.talderex.isometricviewer.engine

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

/**
 * Adapts a function to an Observer; both kinds invoke it with each value. A function that is not
 * (Any?) -> Any? fails at the first use.
 */
class FunctionObserverAdapter(
    val function: Function1<*, *>,
    val kind: Int,
) : Observer<Any?>, FunctionAdapter {

    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> (function as Function1<Any?, Any?>).invoke(value)
            else -> (function as Function1<Any?, Any?>).invoke(value)
        }
    }

    /**
     * Equality and hashing go through the wrapped function. Two adapters around the same function
     * therefore count as one observer.
     */
    override fun equals(other: Any?): Boolean =
        when (kind) {
            0 -> other is Observer<*> && other is FunctionAdapter &&
                (function as Function1<Any?, Any?>) == other.getFunctionDelegate()

            else -> other is Observer<*> && other is FunctionAdapter &&
                (function as Function1<Any?, Any?>) == other.getFunctionDelegate()
        }

    override fun hashCode(): Int =
        when (kind) {
            0 -> (function as Function1<Any?, Any?>).hashCode()
            else -> (function as Function1<Any?, Any?>).hashCode()
        }

    override fun getFunctionDelegate(): Function<*> = function
}
