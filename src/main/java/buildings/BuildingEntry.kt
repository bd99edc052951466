package buildings

/** A building to download: its id and the name its archive is saved under. */
data class BuildingEntry(val id: String, val fileName: String)
