package com.unity3d.ironsourceads

/** Stand-in for a shrunk class of an ad SDK under a name no jar has (not served, not rebuilt): the ironSource ads init listener. */
interface InitListener {
}
