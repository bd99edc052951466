package com.unity3d.mediation.impression

/** Stand-in for a shrunk class of an ad SDK under a name no jar has (not served, not rebuilt): the LevelPlay impression listener. */
interface LevelPlayImpressionDataListener {
}
