package app.buildings

import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient
import kotlinx.serialization.json.Json

/** One trending search query of the catalog's tag lists and how often it was searched. */
@Serializable
data class QueryItem(val query: String, val count: Int = 0) {
    /** True for a query that came from the catalog's trending list. */
    @Transient
    var isFromCatalog: Boolean = false
}

/** Decodes the catalog's JSON files, whose objects may carry fields the app does not read. */
val catalogJson = Json { ignoreUnknownKeys = true }

/** This JSON text decoded as T, or null when it is not a valid T. */
inline fun <reified T> String.jsonData(): T? = runCatching { catalogJson.decodeFromString<T>(this) }.getOrNull()
