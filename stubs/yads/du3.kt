package yads

/** Stand-in for a shrunk class of the Yandex ads SDK under a name no jar has (not served, not rebuilt): what it was handed is recorded. */
open class du3 {
    @JvmField val calls = ArrayList<Any?>()

    companion object {
        @JvmStatic fun a(p0: du3, p1: android.widget.CheckBox, p2: android.view.View): Any? {
            p0.calls.add(listOf(p1, p2))
            return Unit
        }
    }
}
