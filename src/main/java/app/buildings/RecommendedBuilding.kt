package app.buildings

import com.talderex.buildingsformcpe.BuildingOnline

/**
 * Model, relationship and seed are copied into attribution by TrackingHelper.toJson.
 */
data class RecommendedBuilding(
    val building: BuildingOnline,
    val relationship: String,
    val modelVersion: String,
    val seed: String,
    val legacyTitleValidated: Boolean,
)
