/*
 * Places a native ad's content inside a NativeAdView2 through a single FrameLayout that this class
 * owns. bindAd detaches any previous ad, strips click listeners, moves the container into the view
 * and fills each asset. It then clears rendered and calls renderView at once if the view is
 * attached to a window. renderView runs at most once per bind, checks the listener and expiry,
 * hands the views to the ad and reports the outcome through the ad's listener.
 */
package com.velvovik.internal.content.nativead

import android.content.Context
import android.graphics.Color
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RatingBar
import errors.AdError2
import ads.AdSize2
import assets.NativeAssets
import com.velvovik.internal.content.InitException
import com.velvovik.internal.services.Logger2
import com.velvovik.mediation.CoreNativeAd
import com.velvovik.mediation.MediationSource
import com.velvovik.sdk.nativead.NativeAdView2
import com.talderex.buildingsformcpe.R
import com.moloco.sdk.internal.publisher.j0_2
import app.util2.AdUtils as ViewUtils

class NativeAdContainer(context: Context) : MediationSource {

    @JvmField
    val container = FrameLayout(context)

    @JvmField
    var adSize: AdSize2? = null
    /**
     * Starts true, so renderView does nothing until bindAd has set an ad and cleared this flag.
     */
    @JvmField
    var rendered = true
    @JvmField
    var mediationAd: CoreNativeAd? = null

    fun renderView(adView: NativeAdView2) {
        val itemView = container
        if (rendered) {
            return
        }
        // The flag is set before any check, so a missing listener, an expired ad or a render
        // failure still uses up this bind's single attempt.
        rendered = true
        val contentAd = mediationAd ?: return
        val listener = contentAd.listener ?: run {
            if (j0_2.y(this, 5)) {
                Logger2.log(5, this,
                    "${contentAd.sourceName}: Track Native Ad View skipped with mediation ad listener lost")
            }
            return
        }
        if (contentAd.isExpired) {
            listener.onAdExpired(contentAd)
            return
        }

        try {
            contentAd.onRenderedInView(adView, itemView, adView, listener)
        } catch (_: UnsupportedOperationException) {
            listener.onAdFailedToShow(contentAd, AdError2(0, "The ad may have already been destroyed"))
            return
        } catch (e: Throwable) {
            listener.onAdFailedToShow(contentAd, InitException(e.message
                    ?: "The Native ad render failed", e))
            return
        }

        val existParent = itemView.parent as? ViewGroup
        // A detached container goes into the view's first child when that child is a ViewGroup, or
        // else into the view itself. A container held by some other parent stays there, and only
        // that parent's background is made transparent.
        if (existParent == null) {
            (adView.getChildAt(0) as? ViewGroup)?.addView(itemView)
                ?: adView.addView(itemView)
        } else if (existParent != adView) {
            existParent.setBackgroundColor(Color.TRANSPARENT)
        }
        listener.onAdShown(contentAd)
    }

    fun toLayoutParams(params: ViewGroup.LayoutParams?): FrameLayout.LayoutParams {
        if (params == null) return FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        val itemView = container
        val density = adSize
        var width = params.width
        // Only WRAP_CONTENT is resolved, to the ad size in pixels when adSize is set. Any other
        // value, including an exact pixel size such as 300, becomes MATCH_PARENT.
        if (width == ViewGroup.LayoutParams.WRAP_CONTENT) {
            if (density != null) {
                width = (density.width * itemView.context.resources.displayMetrics.density + 0.5f).toInt()
            }
        } else {
            width = ViewGroup.LayoutParams.MATCH_PARENT
        }
        var height = params.height
        if (height == ViewGroup.LayoutParams.WRAP_CONTENT) {
            if (density != null) {
                height = density.heightPixels(itemView.context)
            }
        } else {
            height = ViewGroup.LayoutParams.MATCH_PARENT
        }
        return FrameLayout.LayoutParams(width, height)
    }

    fun bindAd(adView: NativeAdView2, ad: CoreNativeAd, index: Int) {
        mediationAd?.let {
            // Rebinding the same ad returns here without repopulating assets or rendering again.
            if (it == ad) return
            try {
                if (mediationAd === it) {
                    // The field is cleared before onDetachFromView runs. Errors other than
                    // AssertionError are only logged, so a failing detach does not stop the new ad
                    // from binding.
                    mediationAd = null
                    if (j0_2.y(this, 2)) {
                        Logger2.log(2, this, "${it.sourceName}: Detach Ad Content")
                    }
                    it.onDetachFromView(adView, container, adView)
                }
            } catch (e: AssertionError) {
                throw e
            } catch (e: Throwable) {
                Logger2.log(6, this, "Detach from view error " + Log.getStackTraceString(e))
            }
        }
        mediationAd = ad

        //region Block all possible native ad clicks
        if (adView.hasOnClickListeners()) adView.setOnClickListener(null)
        // Each clickable view loses its listener too, as the ad view itself did just above.
        adView.clickableViews.forEach {
            if (it.hasOnClickListeners()) it.setOnClickListener(null)
        }
        //endregion

        val itemView = container
        if (itemView.parent != adView) {
            // removeAllViewsInLayout does not request a layout by itself, so requestLayout is
            // called before the container is moved in.
            adView.removeAllViewsInLayout()
            adView.requestLayout()
            ViewUtils.removeFromParent(itemView)
            adView.addView(itemView)
        }

        // Each asset group is filled in its own try block, so one failure is logged and the rest
        // still run. AssertionError is rethrown in every block.
        try {
            NativeAssets.populateAdChoices(adView, itemView, index, ad)
        } catch (e: AssertionError) {
            throw e
        } catch (e: Throwable) {
            Logger2.log(6, this, "Populate Ad Choices asset " + Log.getStackTraceString(e))
        }
        try {
            NativeAssets.populateMedia(adView, ad)
        } catch (e: AssertionError) {
            throw e
        } catch (e: Throwable) {
            Logger2.log(6, this, "Populate Ad Media asset " + Log.getStackTraceString(e))
        }
        try {
            NativeAssets.populateTextAssets(adView, ad)
        } catch (e: AssertionError) {
            throw e
        } catch (e: Throwable) {
            Logger2.log(6, this, "Populate Ad Text assets " + Log.getStackTraceString(e))
        }
        try {
            NativeAssets.populateIcon(adView, ad)
        } catch (e: AssertionError) {
            throw e
        } catch (e: Throwable) {
            Logger2.log(6, this, "Populate Ad Icon assets " + Log.getStackTraceString(e))
        }
        try {
            val starView = adView.starRatingView
            val rating = ad.starRating
            if (starView != null) {
                // A missing rating or one below 3 hides the star view. A rating of 4.5 shows it
                // and, on a RatingBar, sets 4.5 stars.
                if (rating == null || rating < 3) {
                    starView.visibility = View.GONE
                } else {
                    starView.visibility = View.VISIBLE
                    if (starView is RatingBar) {
                        starView.rating = rating.toFloat()
                    }
                }
            }
        } catch (e: AssertionError) {
            throw e
        } catch (e: Throwable) {
            Logger2.log(6, this, "Populate Ad Star Rating assets " + Log.getStackTraceString(e))
        }
        adSize?.let {
            // For ad sizes under 50 high, the body divider shows only when the ad has body text;
            // taller sizes leave it untouched.
            if (it.height < 50) {
                val body = adView.findViewById<View>(R.id.cas_native_body_divider)
                if (body != null) {
                    body.visibility = if (ad.body.isNullOrEmpty())
                        View.GONE else View.VISIBLE
                }
            }
        }

        // Clearing rendered arms renderView. If the view is not yet attached, rendering waits for
        // a later renderView call.
        rendered = false
        if (adView.isAttachedToWindow) {
            renderView(adView)
        } else {
            Logger2.log(3, this,
                "The ad registration postponed until the view is attached to the window")
        }
    }

    override val logTag: String
        get() = "Native Ad View"
}
