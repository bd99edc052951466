package sd

/** A shrunk class of a library under a renamed package that no jar has: what it was handed is recorded. */
open class a_2 {
    @JvmField val calls = ArrayList<Any?>()
    companion object {
        @JvmField val recorded = ArrayList<Any?>()
        /** Hands the list's items to the receiver. */
        @JvmStatic fun k(list: List<*>, receiver: m4.l_2) {
            receiver.items.addAll(list)
        }
        /** Moloco web view ad: the web view composable (not rebuilt), in compiled form: what it was handed is recorded. */
        @JvmStatic fun i(webView: android.webkit.WebView, modifier: Any?, onRender: Any?, composer: Any?, changed: Int) {
            recorded.add(listOf(webView, modifier, onRender, changed))
        }
        @JvmStatic fun f(p0: com.moloco.sdk.acm.e_2): Any? {
            recorded.add(listOf(p0))
            return null
        }
    }
}
