package com.talderex.isometricviewer.engine

import kotlin.coroutines.Continuation

/**
 * A merged callback, chosen by [kind]. Kind 3: a flow step that runs [action] for each value it is handed (the inline
 * ad's click-through: AdUtils.renderInlineAd calls its click listener on each click).
 */
class LockInvoker(private val action: () -> Unit, completion: Continuation<*>?, private val kind: Int) : suspend (Any?) -> Any? {
    override suspend fun invoke(value: Any?): Any? {
        action()
        return Unit
    }
}
