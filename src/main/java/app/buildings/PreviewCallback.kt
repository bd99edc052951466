package app.buildings

import android.content.Context
import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

/**
 * Answer to the "new" page a category asks for to check a pending mutation: a page is merged with
 * it (applyPage), a failure uses one attempt (ProfileRefreshTask).
 */
class PreviewCallback(
    private val screen: CategoryBuildingsFragment,
    private val generation: Long,
    private val mutation: PendingMutation,
    private val context: Context,
    private val kind: Int,
) : Callback {
    override fun onFailure(call: Call, e: IOException) {
        screen.removeCall(call)
        screen.uiHandler.post(ProfileRefreshTask(screen, generation, mutation, context, kind))
    }

    override fun onResponse(call: Call, response: Response) {
        screen.removeCall(call)
        val page = response.use {
            if (it.isSuccessful) runCatching { screen.parsePage(it.body.string(), 0) }.getOrNull() else null
        }
        if (page == null) {
            screen.uiHandler.post(ProfileRefreshTask(screen, generation, mutation, context, kind))
            return
        }
        screen.uiHandler.post {
            if (screen.isCurrent(generation) && screen.pendingKey == mutation.storageKey) {
                screen.pendingKey = null
                screen.applyPage(mutation, page)
            }
        }
    }
}
