package app.buildings

/**
 * The answer to one chunk of liked buildings: while [generation] is still the fragment's load, the buildings found
 * go into its list and the next chunk is asked for; a failed chunk is remembered for the empty message.
 */
class LikedChunkCallback(
    private val fragment: LikedBuildingsFragment,
    private val generation: Int,
    private val chunk: List<String>,
    private val chunks: ArrayList<List<String>>,
    private val index: Int,
    private val added: Int,
    private val failed: Boolean,
) : (Result<List<Any>>) -> Unit {
    override fun invoke(result: Result<List<Any>>) {
        if (generation != fragment.loadGeneration || !fragment.isAdded || fragment.view == null) return
        val buildings = result.getOrNull().orEmpty()
        if (buildings.isNotEmpty()) fragment.adapter.addBuildings(buildings)
        fragment.mergeBuildings(chunks, index + 1, generation, added + buildings.size, failed || result.isFailure)
    }
}
