// ContinuationImpl is internal to the Kotlin standard library.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "EXPOSED_PARAMETER_TYPE")

package com.talderex.isometricviewer.engine

import java.io.IOException
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.jvm.internal.Ref

/**
 * A continuation that re-enters PlacementSettingsUi.readExportWithTimeout with itself each time it
 * resumes; result and label are the only fields written here.
 */
class ResumingContinuation(
    val receiver: PlacementSettingsUi,
    completion: ContinuationImpl?
) : ContinuationImpl(completion) {

    var token: Long = 0L
    var result: Any? = null
    var label = 0
    var activity: androidx.fragment.app.Fragment? = null
    var screen: SafFileOpener? = null
    var body: Function2<*, *, *>? = null
    var flagRef: Ref.BooleanRef? = null

    @Throws(IOException::class)
    public override fun invokeSuspend(r: Result<Any?>): Any? {
        this.result = r
        // The top bit of label is set before re-entry. Every other argument is passed as null or
        // 0L, with this object last.
        this.label = label or Int.MIN_VALUE
        return this.receiver.readExportWithTimeout(null, null, null, null, null, 0L, this)
    }
}
