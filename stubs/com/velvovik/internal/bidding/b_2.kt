package com.velvovik.internal.bidding

/** Stand-in for a shrunk class of the in-tree mediation SDK under a name no jar has (not served, not rebuilt): a signals callback. */
open class b_2
