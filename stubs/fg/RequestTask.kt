package fg

/** A library's request task under a renamed name no jar has: its manager, its configuration, whether it was
 * cancelled, and the call made for it. */
class RequestTask(@JvmField val manager: RequestManager, @JvmField val config: Any?) {
    @JvmField var cancelled = false
    @JvmField var call: Any? = null
}
