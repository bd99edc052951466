package app.buildings

/** Reloads the adapter page if the request is still the active one while the catalog is loading. */
internal class AdapterRefreshTask(
    val owner: BuildingsCatalogFragment,
    val requestId: Long
) : Runnable {
    /**
     * A stale request or a finished load makes this a no-op, so a delayed run never reloads a
     * superseded page.
     */
    override fun run() {
        if (owner.isActiveRequest(requestId) && owner.loading) {
            owner.adapter.reloadPage()
        }
    }
}
