package com.velvovik.internal.content.screen

/** Stand-in for a shrunk fullscreen ad content of the in-tree mediation SDK (not served, not rebuilt): the second content of a named placement, with its source. */
class b_2(@JvmField val source: Any?, @JvmField val placement: String) : d_2()
