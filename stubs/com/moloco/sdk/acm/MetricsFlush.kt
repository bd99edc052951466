package com.moloco.sdk.acm

/** Stand-in for the Moloco SDK's ad response under an invented name (not in the tree): the native ad loader's frames keep one (nothing is read from it). */
class MetricsFlush
