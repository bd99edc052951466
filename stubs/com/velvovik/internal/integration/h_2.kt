package com.velvovik.internal.integration

/** Stand-in for a shrunk class of the in-tree mediation SDK under a name no jar has (not served, not rebuilt): a native ad wrapped for its loader. */
open class h_2(@JvmField val ad: com.velvovik.mediation.core.j_2)
