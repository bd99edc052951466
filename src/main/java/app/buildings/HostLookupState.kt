package app.buildings

/** The last DNS answer for one catalog host (CatalogDns). */
class HostLookupState {
    var cached: CachedAddresses? = null
}
