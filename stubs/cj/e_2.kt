package cj

import android.content.Context

/** A shrunk class of a library under a renamed package that no jar has: what it was handed is recorded. Kind 14: the
 * image loader's builder (app.common.EdgeToEdgeHelper.createImageLoader): its application context (d), default request
 * options (e) and loader options (f). */
open class e_2 {
    @JvmField val calls = ArrayList<Any?>()
    @JvmField var e: Any? = kotlinx.coroutines.flow.MutableStateFlow<Any?>(null)
    @JvmField var d: Any? = null
    @JvmField var f: Any? = null

    constructor()

    constructor(context: Context, kind: Int) {
        d = context.applicationContext
        e = p9.b_2()
        f = t9.j_2()
    }

    companion object {
        /** The shared instance, as the Moloco service locator reads it. */
        @JvmField val g = e_2()
    }
}
