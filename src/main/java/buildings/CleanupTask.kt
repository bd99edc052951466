package buildings

import android.content.Context

/** Deletes an import session's workspace once the building that was unpacked there is closed (kind 1). */
class CleanupTask(
    private val context: Context,
    private val sessionId: String,
    @Suppress("UNUSED_PARAMETER") unused: Any?,
    private val kind: Int,
) : Runnable {
    override fun run() {
        if (kind == 1) ImportWorkspaces.delete(context.filesDir, sessionId, null)
    }
}
