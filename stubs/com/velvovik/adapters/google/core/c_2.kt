package com.velvovik.adapters.google.core

/** Stand-in for a shrunk class of the in-tree mediation SDK under a name no jar has (not served, not rebuilt): the Google ad bridge: the ad format it loads ([d]). */
open class c_2(@JvmField val d: Any?)
