/*
 * Drives the Google User Messaging Platform consent sequence for the base dialog handler.
 * prepare() starts a consent info update. Its success callback calls show(), which either finishes
 * early based on the consent status or loads and presents the consent form. Every update, load and
 * dismissal callback ends either in finish() with a status code or, for two recognised error
 * messages, in switchToSimple(). The state carried between callbacks is requestInFlight and the
 * cached consentForm.
 */
package com.velvovik.internal.consent

import android.content.Context
import android.util.Log

import com.velvovik.internal.services.Logger2
import com.google.android.ump.ConsentDebugSettings
import com.google.android.ump.ConsentForm
import com.google.android.ump.ConsentInformation
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.FormError
import com.google.android.ump.UserMessagingPlatform

import settings.Settings

internal class UmpConsentController(context: Context) : GdprDialogHandler(),
    ConsentForm.OnConsentFormDismissedListener,
    ConsentInformation.OnConsentInfoUpdateFailureListener,
    ConsentInformation.OnConsentInfoUpdateSuccessListener,
    UserMessagingPlatform.OnConsentFormLoadFailureListener,
    UserMessagingPlatform.OnConsentFormLoadSuccessListener {

    private val consentInformation =
        UserMessagingPlatform.getConsentInformation(context)

    /**
     * Holds a loaded form only while no activity was available to show it, so a later show() can
     * present it without loading again.
     */
    private var consentForm: ConsentForm? = null
    /**
     * Set just before requestConsentInfoUpdate and cleared in both update callbacks, so repeated
     * prepare() calls start at most one update at a time.
     */
    private var requestInFlight = false

    override fun prepare() {
        // Without a resolvable activity nothing is requested and requestInFlight stays false, so a
        // later prepare() can try again.
        if (requestInFlight) return
        val activity = resolveActivity() ?: return

        Logger2.log(
            2, Logger2.consentFlow, "Request Consent info update"
        )
        val params = ConsentRequestParameters.Builder()
        params.setTagForUnderAgeOfConsent(Logger2.config.isForChildDirectedTreatment)
        val testDevicesHashedId = Settings.instance.testDeviceIds
        // Debug settings are attached only when forced testing is on or test device ids exist.
        // Forced testing follows debugGeo, and the listed test devices are registered even when it
        // is off.
        if (debugGeo || testDevicesHashedId.isNotEmpty()) {
            val debugSettings = ConsentDebugSettings.Builder(activity)
                .setDebugGeography(geography)
                .setForceTesting(debugGeo)
            testDevicesHashedId.forEach { id ->
                debugSettings.addTestDeviceHashedId(id)
            }
            params.setConsentDebugSettings(debugSettings.build())
        }
        requestInFlight = true
        consentInformation.requestConsentInfoUpdate(
            activity,
            params.build(),
            this,
            this
        )
    }

    override fun show() {
        var status = consentInformation.consentStatus
        // While active, a form is still shown when consent was already obtained. Only the case
        // where both consent and privacy options are not required finishes early.
        if (active) {
            if (status == ConsentInformation.ConsentStatus.NOT_REQUIRED
                && consentInformation.privacyOptionsRequirementStatus
                == ConsentInformation.PrivacyOptionsRequirementStatus.NOT_REQUIRED
            ) {
                finish(4)
                return
            }
        } else {
            if (status == ConsentInformation.ConsentStatus.NOT_REQUIRED) {
                finish(4)
                return
            }
            if (status == ConsentInformation.ConsentStatus.OBTAINED) {
                finish(3)
                return
            }
        }

        // Reached when consent is required, unknown, or active flow still needs privacy options.
        // Without an available form the flow ends with code 5.
        if (!consentInformation.isConsentFormAvailable) {
            finish(5)
            return
        }

        val form = consentForm
        if (form != null) {
            // With no activity, the cached form is kept and nothing finishes, leaving the flow
            // open for a later show().
            val activity = resolveActivity() ?: return
            consentForm = null
            Logger2.log(3, Logger2.consentFlow, "Show Google UMP form")
            form.show(activity, this)
            return
        }

        Logger2.log(2, Logger2.consentFlow, "Load Consent form")
        // If no activity resolves, this returns without loading the form.
        UserMessagingPlatform.loadConsentForm(resolveActivity() ?: return, this, this)
    }

    private fun handleFormError(error: FormError) {
        Logger2.log(
            6, Logger2.consentFlow,
            "${error.message} | Code ${error.errorCode}"
        )
        // UMP codes 2 and 4 (internet error and time-out) map to 11. A destroyed activity under
        // code 3 maps to 12. Other code 3 and code 1 errors map to 10, except the two message
        // prefixes, which call switchToSimple() and skip finish().
        val status = when (error.errorCode) {
            3 -> if (error.message == "Activity is destroyed.") {
                12
            } else {
                val message: String = error.message
                if (message.startsWith("Publisher misconfiguration: ")) {
                    switchToSimple()
                    return
                }
                10
            }

            2 -> 11

            4 -> 11

            1 -> {
                val message: String = error.message
                if (message.startsWith("Invalid response from server")) {
                    switchToSimple()
                    return
                }
                10
            }

            else -> 10
        }
        finish(status)
    }

    override fun onConsentFormDismissed(error: FormError?) {
        // Only OBTAINED counts as success. It clears active and finishes with 3 even when the
        // dismissal carried an error, which is just logged.
        when (consentInformation.consentStatus) {
            ConsentInformation.ConsentStatus.OBTAINED -> {
                error?.let {
                    Logger2.log(6, Logger2.consentFlow, "Dismissed with error: ${it.message}")
                }
                active = false
                finish(3)
            }

            else -> {
                // Any other status finishes with 4 on a clean dismissal, or goes through the error
                // mapping.
                if (error == null) {
                    finish(4)
                } else {
                    handleFormError(error)
                }
            }
        }
    }

    override fun onConsentFormLoadFailure(error: FormError) {
        handleFormError(error)
    }

    override fun onConsentFormLoadSuccess(form: ConsentForm) {
        // The form is cached first, so if no activity resolves it stays available for the next
        // show().
        consentForm = form
        val activity = resolveActivity() ?: return
        consentForm = null
        Logger2.log(3, Logger2.consentFlow, "Show Google UMP form")
        form.show(activity, this)
    }

    override fun onConsentInfoUpdateFailure(error: FormError) {
        requestInFlight = false
        handleFormError(error)
    }

    override fun onConsentInfoUpdateSuccess() {
        Logger2.log(2, Logger2.consentFlow, "Update Consent info success")
        requestInFlight = false
        // show() runs inside try, so any exception it throws ends the flow with code 10 instead of
        // escaping the UMP callback.
        showRequested = true
        try {
            show()
        } catch (e: Throwable) {
            Logger2.log(5, Logger2.consentFlow, "Show failed ${Log.getStackTraceString(e)}")
            finish(10)
        }
    }
}
