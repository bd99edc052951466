/*
 * Pairs an image path with an updatedAt value.
 */
package app.buildings

data class PreviewImage(
    val path: String,
    val updatedAt: Long
)
