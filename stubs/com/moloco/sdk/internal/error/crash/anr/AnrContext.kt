package com.moloco.sdk.internal.error.crash.anr

import android.content.Context

/** Stand-in for the Moloco SDK's holder of the app context (not in the tree): the context its crash and media services read. */
class AnrContext(@JvmField val context: Context)
