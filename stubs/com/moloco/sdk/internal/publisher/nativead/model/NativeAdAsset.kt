package com.moloco.sdk.internal.publisher.nativead.model

/** Stand-in for the Moloco SDK's native ad asset model (not in the tree): the parser's frame keeps one (nothing is read from it). */
class NativeAdAsset
