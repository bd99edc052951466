/*
 * Data class equality on uid and buildingKey lets instances serve as map keys.
 */
package app.buildings

data class LikeCacheKey(
    val uid: String,
    val buildingKey: String
)
