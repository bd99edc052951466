package com.velvovik.adapters.exchange.rendering.mraid.methods

/** Stand-in for a shrunk class of the in-tree mediation SDK under a name no jar has (not served, not rebuilt): the MRAID expand command. */
open class f_2
