package com.velvovik.mediation.core

/** Stand-in for a shrunk class of the in-tree mediation SDK under a name no jar has (not served, not rebuilt): a native ad content. */
open class e_2
