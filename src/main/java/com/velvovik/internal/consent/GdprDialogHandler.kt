/*
 * Holds the shared state of a consent dialog and routes its results. A handler acts only while it
 * is the platform of Logger2.consentFlow, and run, finish and switchToSimple return early
 * otherwise. run calls show or prepare depending on showRequested and turns any throw into
 * finish(10). finish waits for a later resumed activity on code 12 when reopenOnResume is set. On
 * code 11 it reschedules itself while retries remain and consent is missing. Any other outcome
 * posts the code to the flow's callback and drops the activity and callback.
 */
package com.velvovik.internal.consent

import android.app.Activity
import android.util.Log
import app.buildings.BlockVolume
import com.velvovik.internal.content.screen.ScreenAd
import com.velvovik.internal.services.Logger2
import com.velvovik.sdk.base.MainThreadExecutor

internal abstract class GdprDialogHandler : Runnable {

    /**
     * Decides whether run calls show or prepare. switchToSimple does not copy it, so the
     * replacement starts in prepare.
     */
    var showRequested = false
    @JvmField var active = false

    @JvmField var debugGeo = false

    @JvmField var callback: BlockVolume? = null
    @JvmField var activity: Activity? = null
    @JvmField var reopenOnResume = true

    @JvmField var privacyUrl: String? = null
    @JvmField var geography = 1
    /**
     * Code 11 retries only while this is above 1. A value of 3 gives two delayed reruns, at 2 and
     * then 1, before the result is posted.
     */
    @JvmField var retryCount = 0


    abstract fun prepare()

    abstract fun show()

    /**
     * An existing simple dialog posts result 10 directly instead of being recreated. The new
     * instance must be installed as platform before run, because run returns early for any other
     * platform.
     */
    fun switchToSimple() {
        with(Logger2.consentFlow) {
            if (platform != this@GdprDialogHandler) return
            if (this@GdprDialogHandler is SimpleGdprDialog) {
                postDialog(10, callback)
            } else {
                consentPlatform = 1
                Logger2.log(Log.DEBUG, this, "Create Simple GDPR platform")
                val simple = SimpleGdprDialog()
                simple.callback = callback
                simple.activity = activity
                simple.privacyUrl = privacyUrl
                simple.reopenOnResume = reopenOnResume
                simple.active = active
                simple.debugGeo = debugGeo
                simple.geography = geography
                simple.retryCount = retryCount
                platform = simple
                simple.run()
            }
        }
    }

    /**
     * Falls back to the lifecycle's current activity. Each failed check calls finish(12), which
     * with reopenOnResume only clears the activity, so onActivityResumed can try again. A passing
     * activity is stored.
     */
    fun resolveActivity(): Activity? {
        val current = activity ?: Logger2.lifecycle.currentActivity
        if (current == null) {
            Logger2.log(Log.ERROR, Logger2.consentFlow, "Activity is null")
            finish(12)
            return null
        }
        if (current.window == null) {
            Logger2.log(Log.ERROR, Logger2.consentFlow, "Activity with null windows is passed in.")
            finish(12)
            return null
        }
        if (current.isDestroyed) {
            Logger2.log(Log.ERROR, Logger2.consentFlow, "Activity is destroyed")
            finish(12)
            return null
        }
        if (ScreenAd.currentShownAd != null) {
            Logger2.log(Log.WARN, Logger2.consentFlow, "Fullscreen Ad is visible")
            finish(12)
            return null
        }
        activity = current
        return current
    }

    /**
     * SimpleGdprDialog overrides this to dismiss its dialog first. Calls to super.finish skip that
     * dismissal.
     */
    open fun finish(resultCode: Int) {
        val flow = Logger2.consentFlow
        if (flow.platform != this) return
        when (resultCode) {
            12 -> {
                // The dialog is opened again from onActivityResumed
                if (reopenOnResume) {
                    activity = null
                    return
                }
            }
            11 -> {
                // Retry later while consent is not given yet
                if (retryCount > 1 && !Logger2.privacy.isGdprConsentGiven()) {
                    retryCount -= 1
                    MainThreadExecutor.taskHandler.postDelayed(1000, this)
                    return
                }
            }
        }
        flow.postDialog(resultCode, callback)
        activity = null
        callback = null
    }

    /**
     * Compared by reference, so the stored activity resuming again does not reopen the dialog.
     */
    fun onActivityResumed(resumedActivity: Activity) {
        if (reopenOnResume && resumedActivity != activity) {
            Logger2.log(
                Log.DEBUG,
                Logger2.consentFlow,
                "Open new dialog on Activity resumed"
            )
            activity = resumedActivity
            run()
        }
    }

    /**
     * Final, so subclasses change behaviour only through prepare and show.
     */
    final override fun run() {
        if (Logger2.consentFlow.platform != this) return

        try {
            if (showRequested) show()
            else prepare()
        } catch (e: Throwable) {
            Logger2.log(
                Log.WARN,
                Logger2.consentFlow,
                (if (showRequested) "Show failed" else "Prepare failed") + " ${Log.getStackTraceString(e)}"
            )
            finish(10)
        }
    }
}
