package app.buildings

/** Whether [owner]'s flow is still the one running (kind 0; the offline save checks it between its steps). */
class CatalogOwnerCallback(private val owner: CatalogOwner, @JvmField val kind: Int) : () -> Boolean {
    override fun invoke(): Boolean = BuildingTaskManager.isCurrentSafe(owner)
}
