/*
 * Runs the consent flow on the UI handler's thread. When run on any other thread, it first
 * attaches the activity to the SDK logger and then reposts itself.
 */
package com.velvovik.internal.consent

import android.app.Activity
import android.os.Looper

import com.velvovik.internal.services.Logger2
import com.velvovik.internal.threads.TaskHandler
import com.velvovik.sdk.base.MainThreadExecutor
import com.talderex.buildingsformcpe.BuildingsTabsActivity

import setup.BitmapPool.PresentConfig

class MainThreadRunnable(
    activity: BuildingsTabsActivity,
    private val adRequest: PresentConfig,
    private val immediateCache: Boolean,
    private val mediationTest: Boolean
) : Runnable {
    private val activity: Activity = activity
    private val handler: TaskHandler = MainThreadExecutor.uiHandler

    override fun run() {
        // The second run, on the handler's own looper, takes this branch and shows the consent
        // flow with the stored request and flags.
        if (handler.looper == Looper.myLooper()) {
            return Logger2.consentFlow.showConsentFlow(adRequest, immediateCache, mediationTest)
        }
        Logger2.sdkLogger.attachActivity(activity)
        handler.post(this)
    }
}
