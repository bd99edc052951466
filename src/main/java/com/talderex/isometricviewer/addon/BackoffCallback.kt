package com.talderex.isometricviewer.addon

import kotlin.jvm.internal.Ref

internal class BackoffCallback(
    private val attempt: Ref.IntRef,
    private val lastError: Ref.ObjectRef<String?>,
    private val owner: AddonExportViewModel,
    private val token: Long,
    private val startedAtMillis: Long,
) : (AddonBase) -> Unit {
    override fun invoke(progress: AddonBase) {
        // The receiver is 0 and the bounds are attempt and 99, so the result is max(0, attempt),
        // and it throws if attempt exceeds 99.
        val clampedProgress = 0.coerceIn(attempt.element, 99)
        // An unchanged value throws NullPointerException, which AddonTask records as Failure.
        if (clampedProgress == attempt.element) {
            throw NullPointerException()
        }
        attempt.element = clampedProgress
        lastError.element = null
        owner.state.postValue(Running(token, startedAtMillis, stage = null, progress = clampedProgress))
    }
}
