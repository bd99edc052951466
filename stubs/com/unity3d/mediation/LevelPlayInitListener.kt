package com.unity3d.mediation

/** Stand-in for a shrunk class of an ad SDK under a name no jar has (not served, not rebuilt): the LevelPlay init listener. */
interface LevelPlayInitListener {
}
