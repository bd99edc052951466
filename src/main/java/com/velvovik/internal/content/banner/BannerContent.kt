/*
 * Tracks a loader's banner size and keeps its sizeType bucket and inherited adType in step with
 * it. onPrepare derives both from a new size, and copyStateFrom carries size and sizeType from
 * another loader. Two builders turn the size into pixel layout params using the display density.
 */
package com.velvovik.internal.content.banner

import android.view.ViewGroup
import ads.AdSize2
import com.velvovik.internal.content.nativead.BaseAdLoader
import com.velvovik.internal.services.Logger2
import com.velvovik.mediation.core.MediationAd2

open class BannerContent(adFormat: Int, unitId: String)
    : BaseAdLoader(adFormat, unitId), MediationAd2 {

    // 0 = banner, 1 = large banner, 2 = MREC, 3 = any other size
    @JvmField
    var sizeType = if (adFormat == 4 || adFormat == 7)
        2 else 0

    @JvmField
    var size = if (sizeType == 2)
        AdSize2.MREC else AdSize2.BANNER

    final override fun onPrepare(size: AdSize2) {
        if (this.size == size)
            return
        this.size = size

        // The bucket comes from the normalized size, while size keeps the exact value that was
        // passed in.
        sizeType = when (size.normalized()) {
            AdSize2.BANNER -> 0
            AdSize2.LARGE_BANNER -> 1
            AdSize2.MREC -> 2
            else -> 3
        }

        // An adType of 7 is kept as it is. Otherwise MREC gives 4, a fixed non-adaptive size gives
        // 2 and an adaptive size gives 3.
        if (adType == 7) {
            return
        }
        adType = if (sizeType == 2)
            4
        else if (!size.isAdaptive())
            2
        else 3
    }

    final override fun isCompatible(other: BaseAdLoader): Boolean {
        if (other !is MediationAd2) return true

        val otherSize = (other as BannerContent).size
        // The other loader is compatible when its banner fits inside this one; another 320x50
        // checked against this 300x250 fails on width.
        return otherSize.width <= size.width
                && otherSize.height <= size.height
    }

    final override fun copyStateFrom(other: BaseAdLoader) {
        super.copyStateFrom(other)
        if (other is MediationAd2) {
            val banner = other as BannerContent
            size = banner.size
            sizeType = banner.sizeType
        }
    }

    fun createLayoutParamsForSizeType(): ViewGroup.LayoutParams {
        val size = when (sizeType) {
            0 -> AdSize2.BANNER
            1 -> AdSize2.LARGE_BANNER
            2 -> AdSize2.MREC
            else -> size
        }
        val context = Logger2.instance.context()
        val scale = context.resources.displayMetrics.density

        // Pixels are dp times density, rounded half up by adding 0.5 before truncating: 320 dp at
        // density 2.625 gives 840.5, which becomes 840.
        return ViewGroup.LayoutParams(
            ((size.width * scale) + 0.5f).toInt(),
            ((size.height * scale) + 0.5f).toInt()
        )
    }

    fun createLayoutParamsClamped(): ViewGroup.LayoutParams {
        val size = size
        val context = Logger2.instance.context()
        val scale = context.resources.displayMetrics.density
        // Heights of 250 dp or more are capped at 250, so at density 2 a 600 dp banner gets 500
        // pixels of height.
        val height = if (size.height >= 250)
            250 else size.height

        return ViewGroup.LayoutParams(
            ((size.width * scale) + 0.5f).toInt(),
            ((height * scale) + 0.5f).toInt()
        )
    }
}
