package com.velvovik.mediation.api

/** Stand-in for a shrunk class of the in-tree mediation SDK under a name no jar has (not served, not rebuilt): an ad of the public API. */
open class b_2
