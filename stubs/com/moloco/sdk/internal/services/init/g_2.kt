package com.moloco.sdk.internal.services.init

import android.content.SharedPreferences

/** Stand-in for the Moloco SDK's init cache under its shrunk name (not served): its preferences (a). */
class g_2(@JvmField val a: SharedPreferences)
