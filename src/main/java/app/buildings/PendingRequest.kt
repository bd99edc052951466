package app.buildings

import android.content.Intent

/**
 * A building picked on the worlds screen and named in the save dialog, waiting under its screen's key
 * (BuildingsTabsActivity.pendingRequests) until the offline catalog can take it.
 */
data class PendingRequest(
    @JvmField val key: String,
    @JvmField val intent: Intent,
    @JvmField val category: String,
    @JvmField val customName: String,
)
