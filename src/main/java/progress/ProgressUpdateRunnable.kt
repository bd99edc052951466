package progress

import com.talderex.isometricviewer.engine.EditorController
import org.json.JSONObject

/** Hands an install step's progress to its controller on the UI thread (actions.LambdaDispatcher kind 8 posts it). */
class ProgressUpdateRunnable(
    private val controller: EditorController,
    private val response: JSONObject,
    private val status: Int,
    private val kind: Int,
) : Runnable {
    override fun run() {
        controller.onProgress(response, status)
    }
}
