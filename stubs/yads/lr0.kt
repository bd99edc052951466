package yads

/** Stand-in for a shrunk class of the Yandex ads SDK under a name no jar has (not served, not rebuilt): what it was handed is recorded. */
open class lr0 {
    @JvmField val calls = ArrayList<Any?>()

    companion object {
        @JvmStatic fun a(p0: sz1, p1: yt_2, p2: android.view.View): Any? {
            records.add(listOf(p0, p1, p2))
            return Unit
        }
        /** The other forms the tree calls (a view's binding with its assets, a click with its handlers). */
        @JvmStatic fun a(vararg args: Any?): Any? {
            records.add(args.toList())
            return Unit
        }
        /** A native ad's view binding with its parent and assets (the editor's ControlClickListener kind 2 hands it on). */
        @JvmStatic fun b(vararg args: Any?): Any? {
            records.add(args.toList())
            return Unit
        }
        @JvmField val records = ArrayList<Any?>()
    }
}
