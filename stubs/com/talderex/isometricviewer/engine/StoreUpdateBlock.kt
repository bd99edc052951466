package com.talderex.isometricviewer.engine

import kotlin.coroutines.Continuation

/**
 * Stand-in for a data store's update step under the name the merged code gives it (no jar has it): the transform
 * gets the store's current value and its result becomes the new state.
 */
class StoreUpdateBlock(private val store: m4.z_2, private val transform: Any?, context: Any?, completion: Continuation<*>?) : () -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? {
        val current = store.h.p() as? m4.d_2
        val next = (transform as? (Any?) -> Any?)?.invoke(current?.value) ?: current?.value
        store.h.A(m4.d_2(next, (current?.a ?: 0) + 1))
        return next
    }
}
