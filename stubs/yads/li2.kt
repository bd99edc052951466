package yads

/** Stand-in for a shrunk class of the Yandex ads SDK under a name no jar has (not served, not rebuilt): runs the SDK's deferred call it is handed. */
object li2 {
    @JvmStatic fun a(block: () -> Any?): Any? = block()
}
