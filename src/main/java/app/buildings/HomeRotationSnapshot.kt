/*
 * Orders recommended buildings for one rotation. Unseen keys come first, then seen keys by
 * ascending stored value. Ties break by title, then by the hash of id plus key, which varies with
 * the snapshot id, and finally by the original position.
 */
package app.buildings

data class HomeRotationSnapshot(
    val id: String,
    val seen: Map<String, Long>
) {
    fun buildItems(buildings: List<RecommendedBuilding>): ArrayList<RecommendedBuilding> =
        buildings.withIndex()
            .sortedWith(
                compareBy<IndexedValue<RecommendedBuilding>>(
                    { seen.containsKey(it.value.key) },
                    { seen[it.value.key] ?: 0L },
                    { it.value.title },
                    { (id + it.value.key).hashCode() },
                    { it.index }
                )
            )
            .mapTo(ArrayList(buildings.size)) { it.value }
}
