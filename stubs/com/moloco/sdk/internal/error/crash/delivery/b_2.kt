package com.moloco.sdk.internal.error.crash.delivery

import android.content.Context

/** Stand-in for a Moloco SDK provider under its shrunk name (not served), by kind (2: the media HTTP client's): keeps what it was handed. */
class b_2(@JvmField val context: Context, @JvmField val kind: Int)
