package yads

import android.content.Context

/** Stand-in for a shrunk class of an ad SDK under a name no jar has (not served, not rebuilt): what it was handed is recorded. */
object rr3 {
    @JvmField val recorded = ArrayList<Any?>()

    @JvmStatic fun a(context: Context, selection: l74): Any? {
        recorded.add(selection)
        return Unit
    }
    @JvmField val recordedCalls = ArrayList<Any?>()
    @JvmStatic fun a(vararg args: Any?): Any? {
        recordedCalls.add(args.toList())
        return null
    }
}
