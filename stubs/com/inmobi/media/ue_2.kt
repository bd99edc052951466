package com.inmobi.media

/** Stand-in for a shrunk class of the InMobi SDK under a name no jar has (not served, not rebuilt): what it was handed is recorded. */
open class ue_2 {
    @JvmField val calls = ArrayList<Any?>()

    companion object {
        @JvmField val recorded = ArrayList<Any?>()

        @JvmStatic fun a(p0: ue_2, p1: org.json.JSONObject): Any? {
            p0.calls.add(listOf(p1))
            return Unit
        }

        /** engine2: SwitchFunction2 kind 18 (a name and a map). */
        @JvmStatic fun a(vararg args: Any?): Any? {
            recorded.add(args.toList())
            return Unit
        }
    }
}
