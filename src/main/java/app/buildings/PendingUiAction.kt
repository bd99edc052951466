/*
 * Pairs a SortingActivity action with the generation and owner session token it was queued under.
 */
package app.buildings

import com.talderex.buildingsformcpe.SortingActivity

data class PendingUiAction(
    val generation: Long,
    val ownerSessionToken: String,
    val action: (SortingActivity) -> Unit

)
