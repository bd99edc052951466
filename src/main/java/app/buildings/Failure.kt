/*
 * Failed download outcome: the item, a status text and an optional exception.
 */
package app.buildings

internal data class Failure(val kind: BlockListItem, val status: String, val exception: Exception?) : DownloadOutcome
