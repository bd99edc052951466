package app.buildings

/**
 * Pairs an action with the generation and session token it was created under.
 */
data class PendingUiAction(
    val generation: Long,
    val ownerSessionToken: String,
    val action: (Any?) -> Unit

)
