/*
 * Immutable value pairing a throwable with contextual keys and an optional log.
 */
package app.buildings

data class PendingCrashlyticsException(
    val throwable: Throwable,
    val contextualKeys: Map<*, *>,
    val contextualLog: String?
)
