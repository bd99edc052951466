/*
 * Progress callback handed to the exporter: it updates the attempt and lastError holders that
 * AddonTask reads when it builds an OperationFailure, and posts each accepted value to the owner
 * as a Running state.
 */
package com.talderex.isometricviewer.addon

import kotlin.jvm.internal.Ref

class BackoffCallback(
    val attempt: Ref.IntRef,
    val lastError: Ref.ObjectRef<String?>,
    val owner: AddonExportViewModel,
    val token: Long,
    val startedAtMillis: Long,
) : (AddonBase) -> Unit {
    override fun invoke(progress: AddonBase) {
        val clampedProgress = 0.coerceIn(attempt.element, 99)
        // An unchanged value throws NullPointerException, which AddonTask records as
        // OperationFailure.
        if (clampedProgress == attempt.element) {
            throw NullPointerException()
        }
        attempt.element = clampedProgress
        lastError.element = null
        owner.state.postValue(Running(token, startedAtMillis, null, clampedProgress))
    }
}
