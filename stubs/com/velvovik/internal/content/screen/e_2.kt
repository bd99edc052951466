package com.velvovik.internal.content.screen

/** Stand-in for a shrunk class of the in-tree mediation SDK under a name no jar has (not served, not rebuilt): a fullscreen ad's agent. */
open class e_2
