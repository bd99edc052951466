package com.unity3d.ads.core.data.model

/** Stand-in for the Unity ads SDK's loaded ad (not served, not rebuilt): only the type its callers hand on. */
open class AdObject
