package com.velvovik.adapters.google.core

/** Stand-in for a shrunk class of the in-tree mediation SDK under a name no jar has (not served, not rebuilt): the load failures the Google bridge reports ([c]: the ad could not be made). */
object a_2 {
    @JvmField val c = "Create ad wrapper failed"
}
