package com.talderex.isometricviewer.engine

import java.util.concurrent.locks.ReentrantLock
import kotlin.coroutines.Continuation

/**
 * A merged callback, chosen by [kind]. Kind 3: a flow step that runs [action] for each value it is handed (the inline
 * ad's click-through: AdUtils.renderInlineAd calls its click listener on each click), the suspend form (value,
 * continuation). Kind 2 (engine-screens): a lock map's value for a new key (MappingFunction kind 2), a new lock.
 */
class LockInvoker(private val action: () -> Unit, completion: Continuation<*>?, private val kind: Int) :
    (Any?) -> Any?, (Any?, Continuation<Any?>) -> Any? {
    override fun invoke(value: Any?): Any? = ReentrantLock()

    override fun invoke(value: Any?, completion: Continuation<Any?>): Any? {
        action()
        return Unit
    }
}
