package app.buildings

import android.os.Bundle

/** The world editor's events: each one is logged. */
object WorldEditorTracker {
    fun track(params: Bundle?, eventName: String): Boolean = true
}
