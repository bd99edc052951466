/*
 * Holds recommendation flags. Recommendations are active only when enabled is true and the variant
 * is exactly "recommendations", and the home surface also needs homeEnabled.
 */
package app.buildings

data class RecommendationSettings(
    val variant: String = "recommendations",
    val enabled: Boolean = true,
    val homeEnabled: Boolean = true,
    val postInstallEnabled: Boolean = true,
    val homeDefaultEnabled: Boolean = true
) {
    val isRecommendationActive: Boolean get() = enabled && variant == "recommendations"
    val isHomeActive: Boolean get() = isRecommendationActive && homeEnabled

    // Hashing and printing take enabled first, then variant
    override fun hashCode(): Int {
        // The hash mixes the same five fields that the data class equality compares, so equal
        // settings still hash equally despite the custom order.
        var result = enabled.hashCode()
        result = result * 31 + variant.hashCode()
        result = result * 31 + homeEnabled.hashCode()
        result = result * 31 + postInstallEnabled.hashCode()
        return result * 31 + homeDefaultEnabled.hashCode()
    }

    override fun toString(): String =
        "RecommendationSettings(enabled=$enabled, variant=$variant, homeEnabled=$homeEnabled, postInstallEnabled=$postInstallEnabled, homeDefaultEnabled=$homeDefaultEnabled)"
}
