package app.archive

/** The store an archive import writes to, which the import's state (app.buildings.ImportState) holds; no file calls a member of it. */
interface ArchiveStore
