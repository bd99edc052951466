package assets

import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.velvovik.mediation.CoreNativeAd
import com.velvovik.sdk.nativead.NativeAdView2

/**
 * Stand-in for the in-tree mediation SDK's native asset binder (its file is missing; the SDK is not rebuilt): puts a
 * native ad's texts, icon, media image and AdChoices corner into the asset views that a [NativeAdView2] holds; a view
 * whose asset the ad lacks is hidden.
 */
object NativeAssets {
    /** The AdChoices view in the corner given by its index (0 top left, 1 top right, 2 bottom right, 3 bottom left). */
    fun populateAdChoices(adView: NativeAdView2, container: View, index: Int, ad: CoreNativeAd) {
        val choices = adView.adChoicesView ?: return
        choices.visibility = if (ad.hasAdChoices) View.VISIBLE else View.GONE
        val params = choices.layoutParams as? FrameLayout.LayoutParams ?: return
        params.gravity = when (index) {
            0 -> Gravity.TOP or Gravity.START
            2 -> Gravity.BOTTOM or Gravity.END
            3 -> Gravity.BOTTOM or Gravity.START
            else -> Gravity.TOP or Gravity.END
        }
        choices.layoutParams = params
    }

    fun populateMedia(adView: NativeAdView2, ad: CoreNativeAd) {
        val media = adView.mediaView ?: return
        media.removeAllViews()
        val image = ad.mediaImage
        if (image == null) {
            media.visibility = if (ad.hasMediaContent) View.VISIBLE else View.GONE
            return
        }
        media.addView(ImageView(media.context).apply { setImageDrawable(image); scaleType = ImageView.ScaleType.FIT_CENTER })
        media.visibility = View.VISIBLE
    }

    fun populateTextAssets(adView: NativeAdView2, ad: CoreNativeAd) {
        setText(adView.headlineView, ad.headline)
        setText(adView.bodyView, ad.body)
        setText(adView.callToActionView, ad.callToAction)
        setText(adView.advertiserView, ad.advertiser)
        setText(adView.priceView, ad.price)
        setText(adView.adLabelView, ad.adLabel)
        setText(adView.reviewCountView, ad.reviewCount)
    }

    fun populateIcon(adView: NativeAdView2, ad: CoreNativeAd) {
        val iconView = adView.iconView ?: return
        val icon = ad.icon
        val uri = ad.iconUri
        when {
            icon != null -> iconView.setImageDrawable(icon)
            uri != null -> iconView.setImageURI(uri)
            else -> {
                iconView.visibility = View.GONE
                return
            }
        }
        iconView.visibility = View.VISIBLE
    }

    private fun setText(view: TextView?, text: String?) {
        if (view == null) return
        if (text.isNullOrEmpty()) {
            view.visibility = View.GONE
        } else {
            view.text = text
            view.visibility = View.VISIBLE
        }
    }
}
