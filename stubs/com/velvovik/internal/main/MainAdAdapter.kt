package com.velvovik.internal.main

/** Stand-in for a shrunk class of the in-tree mediation SDK under a name no jar has (not served, not rebuilt): the main adapter a content is bound to. */
open class MainAdAdapter : com.velvovik.mediation.core.k()
