package com.velvovik.adapters.exchange.rendering.views.webview.mraid

/** Stand-in for the in-tree SDK's MRAID bridge under its shrunk name (not served): the commands it was sent, and its state holder [g]
 * (the container state is its third slot). Held with the knot, since the holder is the app's merged app.core6.MultiHolder. */
class b_2 : MraidBridgeBase() {
    @JvmField val commands = ArrayList<String>()

    /** The web view's layout params before it was expanded. */
    @JvmField var l: android.view.ViewGroup.LayoutParams? = null

    @JvmField var g: app.core6.MultiHolder? = null

    /** Loads content into the bridge's web view; the stand-in keeps it with the callback to run once loaded. */
    fun e(content: String, onLoaded: Any?) {
        commands.add(content)
    }
}
