/*
 * Value pairing an ad unit id with a placement id, compared and hashed by both strings.
 */
package mintegral

internal data class MintegralSlotIdentifier(
    val adUnitId: String,
    val placementId: String
)
