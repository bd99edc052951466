package com.velvovik.mediation.core

/** Stand-in for the in-tree mediation SDK's bid token request under its shrunk name (not rebuilt): the type a network's token callback is handed. */
interface i_2
