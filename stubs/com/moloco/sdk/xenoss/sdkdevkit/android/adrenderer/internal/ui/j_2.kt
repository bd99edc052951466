package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui

/** Stand-in for a shrunk composable block of the Moloco SDK under a name no jar has (not served, not rebuilt): the arguments it was made with. */
class j_2(
    @JvmField val alignment: Any?,
    @JvmField val padding: Any?,
    @JvmField val services: Any?,
    @JvmField val ui: Any?,
    @JvmField val first: Long,
    @JvmField val second: Long,
    @JvmField val third: Long,
    @JvmField val model: Any?,
) : (Any?, Any?, Any?) -> Any? {
    @JvmField val calls = ArrayList<Any?>()

    override fun invoke(argument: Any?, composer: Any?, changed: Any?): Any? {
        calls.add(argument)
        return Unit
    }
}
