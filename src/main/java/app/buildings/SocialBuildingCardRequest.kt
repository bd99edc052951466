package app.buildings

/**
 * The data class gives equality over both path and reference.
 */
internal data class SocialBuildingCardRequest(val path: String, val reference: CategoryPair) {
    /** The key the card is looked up by. */
    val buildingKey: String get() = reference.buildingKey
}
