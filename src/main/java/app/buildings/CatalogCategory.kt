/*
 * Pairs a category id with the string resource for its title.
 */
package app.buildings

data class CatalogCategory(val id: String, val titleRes: Int)
