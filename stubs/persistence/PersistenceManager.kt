package persistence

/** Stand-in for the realtime database client's local cache under the name the tree uses (not served): it keeps nothing on disk. */
class PersistenceManager
