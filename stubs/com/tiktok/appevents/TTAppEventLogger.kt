package com.tiktok.appevents

/** Stand-in for a class of the TikTok business SDK (an ad and analytics service, not rebuilt), with the shrunk accessor the app's merged runnable calls: what it was handed is recorded. */
open class TTAppEventLogger {
    @JvmField val calls = ArrayList<Any?>()
    companion object {
        @JvmStatic fun a(p0: TTAppEventLogger, p1: Int) {
            p0.calls.add(p1)
        }
    }
}
