package com.velvovik.mediation.core

/** Stand-in for the in-tree SDK's ad request callback under its shrunk name (not served). */
open class n_2
