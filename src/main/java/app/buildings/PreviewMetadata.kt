/*
 * Day and night preview image lists with an update time and raw text; itemsFor(true) returns the
 * night list and itemsFor(false) the day list.
 */
package app.buildings

data class PreviewMetadata(
    val updatedAt: Long,
    val day: List<PreviewImage>,
    val night: List<PreviewImage>,
    val raw: String
) {
    fun itemsFor(night: Boolean): List<PreviewImage> = if (night) this.night else day
}
