package com.velvovik.adapters.exchange.rendering.models.internal

/** Stand-in for a shrunk class of the in-tree mediation SDK under a name no jar has (not served, not rebuilt): a render model: the content to show ([b]). */
open class a_2(@JvmField val b: String)
