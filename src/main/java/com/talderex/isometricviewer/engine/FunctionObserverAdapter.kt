package com.talderex.isometricviewer.engine

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

/**
 * kind 0 expects an au.i_2 function and any other kind expects a CallbackDispatcher3. A wrong type
 * fails at the first use.
 */
class FunctionObserverAdapter(
    val function: Function1<*, *>,
    val kind: Int,
) : Observer<Any?>, FunctionAdapter {

    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> (function as au.i_2).invoke(value)
            else -> (function as CallbackDispatcher3).invoke(value)
        }
    }

    /**
     * Equality and hashing go through the wrapped function. Two adapters around the same function
     * therefore count as one observer.
     */
    override fun equals(other: Any?): Boolean =
        when (kind) {
            0 -> other is Observer<*> && other is FunctionAdapter &&
                (function as au.i_2) == other.functionDelegate

            else -> other is Observer<*> && other is FunctionAdapter &&
                (function as CallbackDispatcher3) == other.functionDelegate
        }

    override fun hashCode(): Int =
        when (kind) {
            0 -> (function as au.i_2).hashCode()
            else -> (function as CallbackDispatcher3).hashCode()
        }

    override val functionDelegate: Function<*>
        get() = when (kind) {
            0 -> function as au.i_2
            else -> function as CallbackDispatcher3
        }
}
