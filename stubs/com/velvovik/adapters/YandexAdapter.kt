package com.velvovik.adapters

import com.velvovik.mediation.core.MediationAdapter

/**
 * Stand-in for the in-tree mediation SDK's Yandex adapter, which no file holds (the Yandex ads SDK is not served, so its
 * ad screen is not there): its initializer, which app/media/EventDispatcher tells that the SDK's init completed.
 */
class YandexAdapter : MediationAdapter() {
    override fun getActivityClass(): Class<*> = throw ClassNotFoundException("com.yandex.mobile.ads.common.AdActivity")

    override fun getSDKVersion(): String = ""

    override fun getAdapterVersion(): String = ""
}
