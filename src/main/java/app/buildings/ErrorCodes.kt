/*
 * Groups the callable error codes and exact server messages that the client treats specially.
 */
package app.buildings

internal object ErrorCodes {
    /**
     * Only the transient set holds RESOURCE_EXHAUSTED and UNAUTHENTICATED, and only retryableCodes
     * holds INTERNAL and UNKNOWN.
     */
    @JvmField
    val transientCodes = setOf(
        "ABORTED",
        "CANCELLED",
        "DEADLINE_EXCEEDED",
        "RESOURCE_EXHAUSTED",
        "UNAUTHENTICATED",
        "UNAVAILABLE"
    )
    val retryableCodes = setOf(
        "ABORTED",
        "CANCELLED",
        "DEADLINE_EXCEEDED",
        "INTERNAL",
        "UNKNOWN",
        "UNAVAILABLE"
    )

    /**
     * The whole message is compared exactly, so any change in the server's wording stops the
     * match.
     */
    fun isUpgradePending(code: String?, message: String?) =
        code == "ALREADY_EXISTS" && message == "An account upgrade is already prepared on this device."

    fun isBuildingUnpublished(code: String?, message: String?) =
        (code == "FAILED_PRECONDITION" && message == "This building is no longer published.") ||
            (code == "NOT_FOUND" && message == "Building not found.")

    fun isPreviewOrInstallError(code: String?, message: String?) =
        code == "FAILED_PRECONDITION" && message.orEmpty().contains("preview or install", ignoreCase = true)

    fun isTransientCode(code: String?) = code in transientCodes
}
