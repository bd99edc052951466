package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal

import android.view.View
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flow

/** Stand-in for the Moloco SDK's view visibility tracker under its shrunk name (not served): polls the view's shown state. */
class t_2 {
    fun a(view: View): Flow<Boolean> = flow {
        while (true) {
            emit(view.isShown)
            delay(200L)
        }
    }.distinctUntilChanged()
}
