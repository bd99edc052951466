package com.velvovik.internal.integration

/** Stand-in for a shrunk class of the in-tree mediation SDK under a name no jar has (not served, not rebuilt): the arguments of an integration call. */
open class c_2
