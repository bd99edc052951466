package com.yandex.mobile.ads.common

/** The error the Yandex ads stand-ins report: the network is not reached here (code 4, as a network error). */
internal fun unavailable() = AdRequestError(4, "Yandex Ads is not available")
