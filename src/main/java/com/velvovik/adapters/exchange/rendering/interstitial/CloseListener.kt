/*
 * Routes a dialog cancel to one of four behaviours chosen by action. Codes 0 and 1 close an
 * interstitial's web view, code 2 resets an upgrade screen, and any other code marks a backups
 * dialog as handled. Each branch casts target unchecked, so the action and target type must be
 * paired at construction. Only the two interstitial branches catch failures, logging them under
 * tags "zs" and "zt".
 */
package com.velvovik.adapters.exchange.rendering.interstitial

import android.app.Activity
import android.content.DialogInterface
import android.view.View
import app.buildings.OnlineBuildingsFragment
import com.applovin.impl.adview.w_2
import com.velvovik.adapters.exchange.ExchangeLog
import com.velvovik.adapters.exchange.rendering.views.webview.d_2 as PreloadContainer
import com.talderex.isometricviewer.BackupsListActivity

/**
 * Cancel listener shared by several dialogs; [action] selects what runs on [target].
 */
class CloseListener(
    @JvmField val target: View.OnCreateContextMenuListener,
    @JvmField val action: Int
) : DialogInterface.OnCancelListener {

    override fun onCancel(di: DialogInterface) {
        when (action) {
            0 -> {
                val interstitial = target as PrimaryInterstitialView
                try {
                    // With no web view nothing happens. Otherwise the ad is moved back into its
                    // preload container, that container is shown, the starting orientation is
                    // restored when an Activity is found, and MRAID state becomes "default".
                    interstitial.webView?.let { ad ->
                        ad.parentContainer?.removeView(ad)

                        // The view must be detached from its current parent first, since addView
                        // throws for a child that already has a parent.
                        val preloadedContainer = ad.preloadedListener as PreloadContainer
                        preloadedContainer.addView(ad)
                        preloadedContainer.visibility = View.VISIBLE

                        val activity: Activity? = interstitial.findActivity()
                        if (activity != null) {
                            activity.requestedOrientation = interstitial.initialOrientation
                        } else {
                            ExchangeLog.log("zs", "Context is not Activity, can not set orientation")
                        }

                        ad.mraidInterface.updateState("default")
                    }
                } catch (e: Exception) {
                    w_2.x(e, StringBuilder("Expanded ad closed but post-close events failed: "), "zs")
                }
            }
            1 -> {
                val interstitial = target as PrimaryInterstitialView
                try {
                    val ad = interstitial.webView!!
                    // Acts only on an expanded ad with an owner; a null webView throws from the !!
                    // and the catch logs it under "zt".
                    if (ad.isExpanded && interstitial.owner != null) {
                        ad.mraidInterface.updateState("default")
                        val current = interstitial.webView!!
                        current.parentContainer?.removeView(current)
                        ExchangeLog.logWithLevel(2, "zt", "Interstitial closed by cancel listener")
                    }
                } catch (e: Exception) {
                    w_2.x(e, StringBuilder("Interstitial ad closed but post-close events failed: "), "zt")
                }
            }
            2 -> (target as OnlineBuildingsFragment).apply {
                retryUpgrade()
                mainProgressBar.visibility = View.GONE
            }
            else -> (target as BackupsListActivity).dialogHandled = true
        }
    }
}
