package app.buildings

/** What to do with a shown notification: keep it, dismiss it, or leave one the app does not own. */
enum class NotificationPattern {
    KEEP,
    DISMISS,
    IGNORE_NOT_OWNED,
}
