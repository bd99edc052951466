package com.talderex.isometricviewer.engine

import adstate.AdDisplayState
import android.content.Context
import android.content.Intent
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.VastActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import vastevents.VastListener
import kotlin.coroutines.Continuation

/**
 * Stand-in for the Moloco SDK's VAST screen start under the name the merged code gives it (no jar has it): the ad
 * screen is started for [adId] with [listener]; the job it gives ends with the screen's first event.
 */
class ScreenSetupLambda(
    private val listener: VastListener,
    private val context: Context,
    @Suppress("unused") private val options: com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.s_2,
    private val adId: String,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Job {
    override suspend fun invoke(scope: CoroutineScope): Job {
        VastActivity.k = listener
        AdDisplayState.showing = true
        context.startActivity(Intent(context, VastActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).putExtra("adId", adId))
        return scope.launch { VastActivity.g.first() }
    }
}
