package com.velvovik.sdk.nativead

/** The in-tree SDK's native ad binder under the name some network adapters use (its file is missing; the SDK is not rebuilt). */
typealias NativeAdBase = NativeAdBinder
