package app.buildings

/** A follow change made here, handed to the screens that list follows. */
data class SocialEvent(val authorUid: String, val following: Boolean)
