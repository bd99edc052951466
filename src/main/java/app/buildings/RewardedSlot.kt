package app.buildings

/**
 * Holds the ad object together with its restorePlacement string.
 */
internal data class RewardedSlot(
    val ad: com.velvovik.sdk.screen.b_2,
    val restorePlacement: String,
)
