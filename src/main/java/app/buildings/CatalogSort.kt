package app.buildings

/** Modes of the home feed (BuildingsCatalogFragment). */
enum class CatalogSort {
    TODAY,
    NEW,
    BEST,
    RANDOM,
    FOR_YOU,
    RECENT
}
