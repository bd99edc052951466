package app.buildings

/**
 * One page of buildings plus the cursor for the next request. The cursor may be null.
 */
internal data class SocialPage(val items: List<Building>, val nextCursor: String?)
