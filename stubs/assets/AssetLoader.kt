package assets

/** Stand-in under a name no jar has for the Moloco SDK's native ad asset load (not in the tree): no asset is fetched, so a load yields none. */
object AssetLoader {
    @JvmStatic
    fun load(ad: Any?, context: core.LoadContext, timeoutMs: Long, continuation: Any?): Any? = null
}
