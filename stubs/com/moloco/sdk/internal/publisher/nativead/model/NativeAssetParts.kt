package com.moloco.sdk.internal.publisher.nativead.model

import android.net.Uri

/** Stand-in for the Moloco SDK's native data asset (not in the tree; the SDK is not rebuilt): its text. */
data class DataAsset(@JvmField val value: String?)

/** Stand-in for the Moloco SDK's prepared native image (not in the tree): where the image is. */
data class ServiceRequest(@JvmField val uri: Uri?)

/** Stand-in for the Moloco SDK's parsed native ad (not in the tree): its assets by id. */
class NativeAdData(@JvmField val assets: Map<Int, Any?>)

/** Stand-in for the Moloco SDK's native ad base (not in the tree): the parsed ad it wraps. */
open class NativeAdWrapper(@JvmField val nativeAd: NativeAdData)
