package com.yandex.mobile.ads.common

/** Stand-in for the Yandex ads SDK's show error (not served): a description. */
class AdError(val description: String)
