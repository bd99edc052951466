/*
 * Fallback consent dialog that first derives a result from privacy state and shows a native
 * Android dialog only when no result is decided. prepare forces showRequested and calls show. show
 * dismisses any earlier dialog, computes a result code, and either finishes with it or builds,
 * fills and shows the dialog. An accept or decline click dismisses the dialog and finishes with 1
 * or 2. The dialog reference is the only state added here, and every dismissal clears it.
 */
package com.velvovik.internal.consent

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.text.Html
import android.text.method.LinkMovementMethod
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import app.dispatch3.StringUtils
import com.velvovik.internal.services.Logger2
import com.talderex.buildingsformcpe.R

internal class SimpleGdprDialog : GdprDialogHandler(), View.OnClickListener {

    var dialog: Dialog? = null

    /**
     * Setting showRequested sends later run calls, such as on resume or retry, straight to show.
     * The local catch mirrors the one in run.
     */
    override fun prepare() {
        showRequested = true
        try {
            show()
        } catch (e: Throwable) {
            Logger2.log(
                Log.WARN,
                Logger2.consentFlow,
                "Show failed ${Log.getStackTraceString(e)}"
            )
            finish(10)
        }
    }

    override fun show() {
        dismissDialog()

        val privacy = Logger2.privacy
        // Priority order: consent already given gives 5, active gives 0 and forces the dialog, and
        // an override gives 3. Otherwise applicability decides. With no consent, active false, no
        // override, a policy set and neither GDPR nor CCPA applying, the result is 4 and nothing
        // is shown.
        val resultCode = when {
            privacy.isGdprConsentGiven() -> 5
            active -> 0
            Logger2.settings.consentOverride != null -> 3
            else -> {
                // When debugGeo is set or no policy is known, only geography 1 counts as
                // applicable.
                val applicable = if (!debugGeo && privacy.privacyPolicy != null) {
                    privacy.isGdprApplicable() || privacy.isCcpaApplicable()
                } else {
                    Logger2.log(Log.WARN, Logger2.consentFlow, "Debugging geography $geography")
                    geography == 1
                }
                if (applicable) {
                    val mode = privacy.getPrivacyConsent()
                    // Stored consent true gives 1 and false gives 2. Only null, meaning not yet
                    // answered, leads to showing the dialog.
                    if (mode != null) {
                        if (mode) 1
                        else 2
                    } else 0
                } else 4
            }
        }
        // Only code 0 goes on to show the dialog.
        if (resultCode != 0) {
            dismissDialog()
            super.finish(resultCode)
            return
        }

        try {
            val activity = resolveActivity()
            if (activity != null) {
                // If the factory throws, a ConsentDialog is built by hand: not cancellable, back
                // blocked, the consent layout, header hidden and style 3. Its settings are created
                // first when missing.
                val consentDialog: Dialog = try {
                    ConsentDialogFactory.createConsentDialog(activity)
                } catch (e: Throwable) {
                    ConsentDialog(activity).apply {
                        setCancelable(false)
                        blockBack = true
                        setContentView(R.layout.cas_consent_layout)
                        if (settings == null) initSettings()
                        settings!!.showHeader = false
                        settings!!.setStyle(3)
                    }
                }
                fillDialog(consentDialog, activity)
                consentDialog.show()
                // Stored after show, so dismissDialog can reach it later. When resolveActivity
                // returns null, nothing is shown because it has already called finish(12).
                dialog = consentDialog
            }
        } catch (e: Throwable) {
            Logger2.log(
                Log.WARN,
                Logger2.consentFlow,
                "Create GDPR dialog failed ${Log.getStackTraceString(e)}"
            )
            dismissDialog()
            super.finish(10)
        }
    }

    override fun finish(resultCode: Int) {
        dismissDialog()
        super.finish(resultCode)
    }

    /**
     * IllegalArgumentException is swallowed without logging, other throws are logged, and the
     * reference is cleared in every case.
     */
    fun dismissDialog() {
        try {
            dialog?.dismiss()
        } catch (e: IllegalArgumentException) {
        } catch (e: Throwable) {
            Logger2.log(
                Log.WARN,
                Logger2.consentFlow,
                "Dismiss dialog failed ${Log.getStackTraceString(e)}"
            )
        }
        dialog = null
    }

    /**
     * The privacy link uses privacyUrl unless it is null or blank, in which case a default policy
     * address is used. LinkMovementMethod makes the link in the body clickable.
     */
    fun fillDialog(dialog: Dialog, activity: Activity) {
        dialog.findViewById<TextView>(R.id.cas_consent_body)?.let {
            it.text = Html.fromHtml(
                "${activity.packageManager.getApplicationLabel(
                    activity.applicationInfo
                )} personalizes your advertising experience by showing you ads that our partners believe are more relevant and useful to you. Refer to our <a href=\"${
                    privacyUrl?.takeUnless { url -> StringUtils.isBlank(url) } ?: "https://cas.ai/privacy-policy/"
                }\">Privacy Policy</a> for details.",
                32
            )
            it.movementMethod = LinkMovementMethod.getInstance()
        }
        val acceptButton = dialog.findViewById<Button>(R.id.cas_consent_accept)
        acceptButton.setOnClickListener(this)
        // The tint is cleared so the rounded blue drawable shows as set. The radius is 20dp
        // rounded to whole pixels, so density 2.75 gives 55.5 and then 55.
        acceptButton.backgroundTintList = null
        acceptButton.background = GradientDrawable().apply {
            setShape(GradientDrawable.RECTANGLE)
            setColor(Color.rgb(66, 133, 244))
            val density = activity.resources.displayMetrics.density
            setCornerRadius((density * 20 + 0.5F).toInt().toFloat())
        }
        // Under the "ccpa" policy the decline text changes. The third label below follows the same
        // choice.
        dialog.findViewById<TextView>(R.id.cas_consent_decline)?.let {
            it.setOnClickListener(this)
            if (Logger2.privacy.privacyPolicy == "ccpa") {
                it.text = it.resources.getText(R.string.cas_consent_do_not_sell)
            }
        }
        dialog.findViewById<LinearLayout>(R.id.cas_consent_agrees)?.also {
            it.addView(
                createLabel(
                    activity,
                    "You would like a personalized ad experience",
                    R.drawable.cas_megaphone
                )
            )
            it.addView(
                createLabel(
                    activity,
                    "You help to keep our content free for everyone",
                    R.drawable.cas_heart
                )
            )
            if (Logger2.privacy.privacyPolicy == "ccpa") {
                it.addView(
                    createLabel(
                        activity,
                        "You authorize the sale or sharing of device information",
                        R.drawable.cas_file
                    )
                )
            } else {
                it.addView(
                    createLabel(
                        activity,
                        "You authorize the store or access to device information",
                        R.drawable.cas_file
                    )
                )
            }
        }
    }

    /**
     * Clicks from other views are ignored. Disabling the button stops a second click from
     * finishing twice before the dismissal takes effect.
     */
    override fun onClick(view: View?) {
        val resultCode = when (view?.id) {
            R.id.cas_consent_accept -> 1
            R.id.cas_consent_decline -> 2
            else -> return
        }
        view!!.isEnabled = false
        dismissDialog()
        super.finish(resultCode)
    }

    companion object {
        /**
         * Padding is 5dp rounded to pixels, so density 3 gives 15.5 and then 15. The icon sits at
         * the start edge only.
         */
        fun createLabel(activity: Activity, text: String, startIcon: Int): TextView {
            return TextView(activity).apply {
                setText(text)
                setTextColor(Color.BLACK)
                val density = activity.resources.displayMetrics.density
                compoundDrawablePadding = (density * 5 + 0.5F).toInt()
                setCompoundDrawablesRelativeWithIntrinsicBounds(
                    startIcon,
                    0,
                    0,
                    0
                )
            }
        }
    }
}
