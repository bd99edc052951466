package com.yandex.mobile.ads.common

/** Stand-in for the Yandex ads SDK's request error (not served): a code and a description. */
class AdRequestError(val code: Int, val description: String)
