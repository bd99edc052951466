package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal

import kotlinx.coroutines.Job
import kotlin.jvm.internal.Ref

/** Stand-in for the Moloco SDK's countdown end step under its shrunk name (not served; kind 0): the running timer is stopped. */
class m0_2(private val timerJob: Ref.ObjectRef<Job?>, @Suppress("unused") private val kind: Int) : () -> Unit {
    override fun invoke() {
        timerJob.element?.cancel()
    }
}
