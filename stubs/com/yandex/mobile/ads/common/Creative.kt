package com.yandex.mobile.ads.common

/** Stand-in for the Yandex ads SDK's creative of a loaded ad (not served): its id. */
class Creative(val creativeId: String?)
