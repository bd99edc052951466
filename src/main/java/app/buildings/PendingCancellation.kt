/*
 * Holds cancellation info together with the reporter function that takes it.
 */
package app.buildings

data class PendingCancellation(
    val reporter: (CancellationInfo) -> Any?,
    val info: CancellationInfo,
)
