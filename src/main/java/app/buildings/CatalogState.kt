package app.buildings

/** Where the offline catalog's one-time load stands (OfflineCatalog.catalogState); waiters are answered at READY (true) or ERROR (false). */
enum class CatalogState {
    UNINITIALIZED,
    INITIALIZING,
    READY,
    ERROR
}
