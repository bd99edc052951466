package com.moloco.sdk.internal.services

import android.content.SharedPreferences

/** Stand-in for the Moloco SDK's key-value store under its shrunk name (not served): the preferences it writes (a). */
class e_2(@JvmField val a: SharedPreferences)
