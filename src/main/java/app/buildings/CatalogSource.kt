/*
 * Value type whose toKey joins id, file and generation with bars, e.g. "a|b.json|3".
 */
package app.buildings

data class CatalogSource(
    val id: String,
    val file: String,
    val generation: String
) {
    fun toKey(): String = "$id|$file|$generation"

    override fun toString(): String = "Source(id=$id, file=$file, generation=$generation)"
}
