package com.moloco.sdk.internal.publisher.nativead

import com.moloco.sdk.acm.h_2
import com.moloco.sdk.acm.recorder.c_2
import com.moloco.sdk.internal.ortb.model.y_2
import com.moloco.sdk.internal.publisher.l1_2
import org.json.JSONObject

/**
 * Stand-in for the Moloco SDK's native ad under its shrunk name (not served, not rebuilt): its ad unit id (b), its
 * metrics recorder (e), format (f) and load timer (g), and the load steps: the bid (c; no ad server answers, so it
 * fails), the assets read from the bid's markup (d) and the assets made ready (a).
 */
class k(@JvmField val b: String) {
    @JvmField val e = c_2()
    @JvmField val f = Format.NATIVE
    @JvmField val g = e.c("load_ad")

    enum class Format { NATIVE }

    fun c(placement: String, timer: h_2, listener: l1_2): Result<y_2> =
        Result.failure(IllegalStateException("no ad server for $placement"))

    fun d(markup: String, payload: String?, listener: l1_2): Result<JSONObject> = runCatching { JSONObject(markup) }

    fun a(payload: String?, assets: JSONObject, listener: l1_2, startTime: Long): Result<JSONObject> = Result.success(assets)
}
