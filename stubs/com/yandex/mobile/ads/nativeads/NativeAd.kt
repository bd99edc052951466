package com.yandex.mobile.ads.nativeads

import com.yandex.mobile.ads.common.AdBindingResult
import com.yandex.mobile.ads.common.AdInfo

/**
 * Stand-in for the Yandex ads SDK's native ad (not served, not rebuilt): its info and assets; binding checks that the
 * title view, which every ad needs, is set.
 */
class NativeAd(val adInfo: AdInfo, val adAssets: NativeAdAssets) {
    private var listener: NativeAdEventListener? = null

    fun setNativeAdEventListener(listener: NativeAdEventListener?) {
        this.listener = listener
    }

    fun bindNativeAd(binder: NativeAdViewBinder): AdBindingResult =
        if (binder.views["title"] == null) AdBindingResult.Failure("title", IllegalStateException("No title view"))
        else AdBindingResult.Success
}
