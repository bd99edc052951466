package com.yandex.mobile.ads.common

/** Stand-in for the Yandex ads SDK's native ad binding outcome (not served): bound, or a missing asset view and the failure. */
sealed class AdBindingResult {
    object Success : AdBindingResult()

    class Failure(val missingAssetName: String?, val exception: Exception) : AdBindingResult()
}
