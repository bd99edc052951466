package com.velvovik.mediation

/** Stand-in for the in-tree mediation SDK's log settings under a shrunk name (not served, not rebuilt): a type only. */
open class b_2
