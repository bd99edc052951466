/*
 * Acts as the resumable state for MainActivity.exportActiveScopedWorld, which receives this object
 * back on every resume. label records the resume point, and holder and store keep values across
 * suspensions.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package com.talderex.isometricviewer.engine

import com.talderex.isometricviewer.BackupsListActivity
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.jvm.internal.Ref

class MainActivityCoroutine(
    private val activity: MainActivity,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
    var label: Int = 0
    var holder: Ref.ObjectRef<CacheLease?>? = null
    var store: BackupsListActivity.Companion? = null
    var result: Result<Any?> = Result.success(null)

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // Only the sign bit is set; the lower bits of label are kept for exportActiveScopedWorld
        // to read.
        label = label or Int.MIN_VALUE
        return activity.exportActiveScopedWorld(this)
    }
}
