/*
 * Holds the state of a suspended MainActivity.switchMode call between suspension points. On resume
 * it stores the result, sets the sign bit of label, and calls switchMode again with null
 * arguments, so switchMode reads its state from this object.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package com.talderex.isometricviewer.engine

import android.content.Intent
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.jvm.internal.i0_2

// Saved state of a suspended MainActivity.switchMode call.
class SwitchModeContinuation(
    val activity: MainActivity,
    completion: Continuation<Any?>?,
) : ContinuationImpl(completion) {
    var mode: EditorMode? = null
    var intent: Intent? = null
    var ref: i0_2? = null
    var flag: Boolean = false
    var count: Int = 0
    var index: Int = 0
    var result: Any? = null
    var label: Int = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        // The raw result is stored for switchMode to read when it continues.
        this.result = result.value
        // The sign bit tells switchMode that it is being resumed.
        this.label = this.label or Integer.MIN_VALUE
        return activity.switchMode(null, null, this)
    }
}
