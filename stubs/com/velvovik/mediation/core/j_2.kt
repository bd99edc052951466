package com.velvovik.mediation.core

/** Stand-in for a shrunk class of the in-tree mediation SDK under a name no jar has (not served, not rebuilt): a loaded native ad. */
interface j_2
