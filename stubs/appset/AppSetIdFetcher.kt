package appset

/** Stand-in for Play services' app set ID fetcher under the name the tree uses (no jar has it): the client a retry goes through. */
class AppSetIdFetcher(@JvmField val client: Any?)
