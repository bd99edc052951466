package com.velvovik.adapters.exchange.rendering.views.webview.mraid

/** Stand-in for the in-tree SDK's MRAID bridge under its shrunk name (not served): the commands it was sent. */
class b_2 : MraidBridgeBase() {
    @JvmField val commands = ArrayList<String>()

    /** The web view's layout params before it was expanded. */
    @JvmField var l: android.view.ViewGroup.LayoutParams? = null

    /** The expand properties last read from the ad. */
    @JvmField var g: Any? = null

    /** Loads content into the bridge's web view; the stand-in keeps it with the callback to run once loaded. */
    fun e(content: String, onLoaded: Any?) {
        commands.add(content)
    }
}
