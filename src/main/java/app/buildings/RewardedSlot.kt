/*
 * Pairs a rewarded ad object with the placement name to restore.
 */
package app.buildings

internal data class RewardedSlot(
    @JvmField val ad: com.velvovik.sdk.screen.b_2,
    @JvmField val restorePlacement: String,
)
