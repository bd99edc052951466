package com.velvovik.adapters.exchange.rendering.mraid.methods

/** Stand-in for a shrunk type of the in-tree mediation SDK under a name no jar has (not served, not rebuilt): the MRAID expand command's listener type, told to play the ad's video (f). */
interface f_2 {
    fun f()
}
