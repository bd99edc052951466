package app.buildings

/** One fetched page of a feed: the buildings kept from it, and how many the page held before any was dropped. */
data class RecommendationBatch(val items: List<RecommendedBuilding>, val count: Int)
