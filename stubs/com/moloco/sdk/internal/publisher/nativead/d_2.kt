package com.moloco.sdk.internal.publisher.nativead

import com.moloco.sdk.internal.ortb.model.y_2

/** Stand-in for the Moloco SDK's loaded native ad under its shrunk name (not served): its bid, assets and the
 * assets made ready. */
class d_2(@JvmField val bid: y_2, @JvmField val assets: Any?, @JvmField val prepared: Any?)
