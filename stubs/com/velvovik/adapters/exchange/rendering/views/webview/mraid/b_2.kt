package com.velvovik.adapters.exchange.rendering.views.webview.mraid

/** Stand-in for the in-tree SDK's MRAID bridge under its shrunk name (not served): the commands it was sent, its state holder [g]
 * (the container state is its third slot), its context (b), the ad's root view (c), its JavaScript bridge (d), the content view (h),
 * the screen metrics (i) and its request queue (j). */
class b_2 : MraidBridgeBase() {
    @JvmField val commands = ArrayList<String>()

    /** The web view's layout params before it was expanded. */
    @JvmField var l: android.view.ViewGroup.LayoutParams? = null

    /** The expand properties last read from the ad: the app's merged app.core6.MultiHolder (runner/TaskRunnable kind 17), which is
     * held with the knot; typed so once the knot joins the build. */
    @JvmField var g: Any? = null

    /** Loads content into the bridge's web view; the stand-in keeps it with the callback to run once loaded. */
    fun e(content: String, onLoaded: Any?) {
        commands.add(content)
    }

    @JvmField var b: android.content.Context? = null
    @JvmField var c: android.view.View? = null
    @JvmField var d: e_2 = e_2()
    @JvmField var h: android.view.View? = null
    @JvmField var i: com.velvovik.adapters.exchange.rendering.mraid.methods.a_2? = null
    @JvmField val j = RequestQueue()

    /** The MRAID requests waiting to run, first the one running. */
    class RequestQueue {
        @JvmField val e = java.util.LinkedList<h_2>()
    }
}
