package com.yandex.mobile.ads.common

/** Stand-in for the Yandex ads SDK's loaded ad info (not served): its creatives. */
class AdInfo(val creatives: List<Creative>)
