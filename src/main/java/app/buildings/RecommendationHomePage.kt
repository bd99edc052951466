/*
 * One page of recommended buildings, with end and retry flags.
 */
package app.buildings

data class RecommendationHomePage(
    val items: List<RecommendedBuilding>,
    val endReached: Boolean,
    val retry: Boolean
)
