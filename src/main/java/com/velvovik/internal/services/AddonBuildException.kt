package com.velvovik.internal.services

import android.util.Log
import errors.AdError2

/**
 * The in-tree SDK's notice of an ad event worth reporting (its file is missing; written from its callers, held with
 * the knot; the SDK is not rebuilt): a revenue notice of an impression (flag 32 a fall, 64 undisclosed) or a failed
 * waterfall entry (kind 4), sent to the SDK's log.
 */
class AddonBuildException(
    @JvmField val kind: Int,
    @JvmField val casId: String?,
    @JvmField val type: Int = 0,
    @JvmField val format: Int = 0,
    @JvmField val placementId: String? = null,
    @JvmField val item: Any? = null,
    @JvmField val error: AdError2? = null
) : Runnable {
    /** A banner's failure to render its ad, with the network that served it and the notice's flag. */
    constructor(kind: Int, casId: String?, cause: AdError2, format: Int, networkId: Int, placementId: String?, flag: Int) :
        this(kind or flag, casId, networkId, format, placementId, null, cause)

    constructor(kind: Int, format: Int, placementId: String?, item: Any?, error: AdError2?) :
        this(kind, null, 0, format, placementId, item, error)

    override fun run() {
        Logger2.log(
            Log.INFO, this,
            "Notice $kind: format $format, level $type, placement ${placementId ?: casId}" +
                (if (item != null) ", $item" else "") + (if (error != null) ": $error" else "")
        )
    }
}
