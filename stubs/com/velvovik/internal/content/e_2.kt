package com.velvovik.internal.content

/** Stand-in for a shrunk class of the in-tree mediation SDK under a name no jar has (not served, not rebuilt): a load error with its cause. */
open class e_2(message: String, cause: Throwable?) : Exception(message, cause)
