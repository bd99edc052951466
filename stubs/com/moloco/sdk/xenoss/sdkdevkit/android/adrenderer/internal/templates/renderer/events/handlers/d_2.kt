package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.events.handlers

/** Stand-in for the Moloco SDK's template event tracker under its shrunk name (not served, no ad server): its sender (a). */
class d_2 {
    @JvmField val a = Sender()

    /** Keeps each event it is handed (url and body): there is no server to send it to. */
    class Sender {
        @JvmField val sent = ArrayList<Pair<String, ByteArray>>()

        fun a(url: String, body: ByteArray, config: os.RequestConfig, extra: Any?) {
            sent.add(url to body)
        }
    }
}
