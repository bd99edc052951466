package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad

/** Stand-in for the Moloco SDK's plain ad events under their shrunk names (not served): one instance each. */
class b_2 private constructor(@JvmField val name: String) : d_2() {
    override fun toString() = name

    companion object {
        @JvmField val a = b_2("a")
        @JvmField val b = b_2("b")
        @JvmField val c = b_2("c")
        @JvmField val d = b_2("d")
        @JvmField val e = b_2("e")
        @JvmField val f = b_2("f")
        @JvmField val g = b_2("g")
        @JvmField val h = b_2("h")
    }
}
