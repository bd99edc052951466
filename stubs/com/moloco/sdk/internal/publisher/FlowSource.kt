package com.moloco.sdk.internal.publisher

/** Stand-in for the Moloco SDK's native ad asset loader under an invented name (not in the tree): the native ad loader's frames keep one (nothing is read from it). */
class FlowSource
