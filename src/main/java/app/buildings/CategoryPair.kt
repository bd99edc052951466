package app.buildings

/** A building's place in the catalog: its category and key (buildings/<category>/<key>). */
internal data class CategoryPair(val category: String, val key: String)
