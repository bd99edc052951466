package com.talderex.isometricviewer.engine

import java.util.concurrent.locks.ReentrantLock
import kotlin.coroutines.Continuation

/**
 * A merged callback, chosen by [kind]. Kind 3: a flow step that runs [action] for each value it is handed (the inline
 * ad's click-through: AdUtils.renderInlineAd calls its click listener on each click), the suspend form (value,
 * continuation). Kind 2 (engine-screens): a lock map's value for a new key (MappingFunction kind 2), a new lock. Kind 11
 * (the Moloco crash model's LazySerializers): the serializer of a stack's frames, a list of SamplingHelper's frames.
 */
class LockInvoker(private val action: () -> Unit, completion: Continuation<*>?, private val kind: Int) :
    (Any?) -> Any?, (Any?, Continuation<Any?>) -> Any?, () -> Any? {
    constructor(kind: Int) : this({}, null, kind)

    override fun invoke(): Any? =
        if (kind == 11) kotlinx.serialization.builtins.ListSerializer(com.moloco.sdk.internal.error.crash.model.SamplingHelper) else null

    override fun invoke(value: Any?): Any? = ReentrantLock()

    override fun invoke(value: Any?, completion: Continuation<Any?>): Any? {
        action()
        return Unit
    }
}
