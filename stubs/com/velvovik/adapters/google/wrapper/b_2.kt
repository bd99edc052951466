package com.velvovik.adapters.google.wrapper

import android.content.Context

/** Stand-in for a shrunk class of the in-tree mediation SDK under a name no jar has (not served, not rebuilt): the native ad wrapper of a Google mediation bridge. */
open class b_2(@JvmField val context: Context, @JvmField val bridge: d_2)
