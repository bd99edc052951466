package app.buildings

import com.talderex.buildingsformcpe.BuildingOnline

/**
 * Model, relationship and seed are copied into attribution by TrackingHelper.toJson.
 */
data class RecommendedBuilding(
    @JvmField val building: BuildingOnline,
    val relationship: String,
    val modelVersion: String,
    val seed: String,
    val legacyTitleValidated: Boolean,
) {
    /** The building's key ("" without one): what the feeds dedupe and rotate by. */
    val key: String get() = building.key.orEmpty()

    /** The building's name ("" without one). */
    val title: String get() = building.name.orEmpty()
}
