package a8

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.stream.b_2

/** A shrunk close handler of a library under a renamed package (not served): kind 20 takes the stream's callbacks off. */
class f_2(@JvmField val target: Any?, @JvmField val kind: Int) : () -> Unit {
    override fun invoke() {
        if (kind == 20) {
            val stream = target as b_2
            stream.c = null
            stream.d = null
            stream.e = null
        }
    }
}
