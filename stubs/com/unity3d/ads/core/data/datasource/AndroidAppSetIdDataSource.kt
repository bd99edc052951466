package com.unity3d.ads.core.data.datasource

/** Stand-in for a shrunk class of an ad SDK under a name no jar has (not served, not rebuilt): what it was handed is recorded. */
open class AndroidAppSetIdDataSource {
    @JvmField val calls = ArrayList<Any?>()
    companion object {
        @JvmField val recorded = ArrayList<Any?>()
        @JvmStatic fun b(p0: com.unity3d.ads.core.data.datasource.AndroidAppSetIdDataSource, p1: com.google.android.gms.appset.AppSetIdInfo) {
            p0.calls.add(listOf(p0, p1))
        }
        /** social: hands an app set id task's result to its callback (ui.checkemail.SuccessDispatcher kind 3). */
        @JvmStatic fun a(callback: app.dispatch3.SuccessCallback, value: Any?) {
            callback.invoke(value)
        }
    }
}
