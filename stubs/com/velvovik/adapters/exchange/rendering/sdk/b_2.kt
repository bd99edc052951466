package com.velvovik.adapters.exchange.rendering.sdk

import androidx.lifecycle.Lifecycle

/** Stand-in for the in-tree SDK's app lifecycle tracker under its shrunk name (not served): the lifecycle and the reporter. */
class b_2(@JvmField val lifecycle: Lifecycle, @JvmField val reporter: Any?)
