package app.buildings

/**
 * A category page's load that failed, posted to the main thread (BuildingsResponseCallback): [code] 3 the transport,
 * 2 a bad status or no body, 0 reading the body, 1 parsing it. The page shows its retry while [token] is its request.
 */
class LoadErrorRunnable(
    private val loader: BuildingsCatalogFragment,
    private val token: Long,
    private val cacheable: Boolean,
    private val listener: LoadCallback,
    private val code: Int
) : Runnable {
    override fun run() {
        if (loader.isActiveRequest(token)) loader.onLoadError(token)
    }
}
