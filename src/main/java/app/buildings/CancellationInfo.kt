/*
 * Immutable record of a cancellation's reason, stage and progress value.
 */
package app.buildings

data class CancellationInfo(
    val reason: String,
    val stage: String,
    val progress: Int
)
