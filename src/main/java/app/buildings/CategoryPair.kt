package app.buildings

/** A building named by its category and key, as buildings/<category>/<key> holds it. */
internal data class CategoryPair(val category: String, val buildingKey: String)
