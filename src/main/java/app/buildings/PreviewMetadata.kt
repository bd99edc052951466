package app.buildings

/**
 * Keeps separate day and night item lists alongside the raw text.
 */
data class PreviewMetadata(
    val updatedAt: Long,
    val day: List<Pair<String, String>>,
    val night: List<Pair<String, String>>,
    val raw: String
) {
    fun itemsFor(night: Boolean): List<Pair<String, String>> = if (night) this.night else day
}
