package com.yandex.mobile.ads.common

/** Stand-in for the Yandex ads SDK's impression data (not served): the raw JSON it reports. */
class ImpressionData(val rawData: String?)
