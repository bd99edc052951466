package com.velvovik.internal.content.screen

/** Stand-in for a shrunk fullscreen ad content of the in-tree mediation SDK (not served, not rebuilt): the content of a named placement. */
class a_2(@JvmField val placement: String) : d_2()
