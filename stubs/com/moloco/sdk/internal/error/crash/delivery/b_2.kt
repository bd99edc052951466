package com.moloco.sdk.internal.error.crash.delivery

import android.content.Context

/**
 * Stand-in for a Moloco SDK provider under its shrunk name (not served), by kind (2: the media HTTP client's): keeps what it was handed;
 * invoked (app.buildings.CrashReportHandler's report after a crash), it counts the call: the crash service is not rebuilt.
 */
class b_2(@JvmField val context: Context, @JvmField val kind: Int) {
    @JvmField var invocations = 0

    operator fun invoke() {
        invocations++
    }
}
