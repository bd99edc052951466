package tasks

import app.actions.LambdaDispatcher
import com.talderex.isometricviewer.engine.BuildingPlacer2

/**
 * A load step the 3D placement screen runs on the GL thread (scene CallbackDispatcher kind 8). Kind 4: once the renderer
 * has the placement's camera, the install preview's checks for that placement run on the UI thread (LambdaDispatcher kind 4).
 */
class LoadRequest(private val kind: Int, private val source: Any?, private val screen: Any?, private val placement: Any?) : (Any?) -> Any? {
    override fun invoke(renderer: Any?): Any? {
        if (kind == 4) (screen as BuildingPlacer2).runOnUiThread(LambdaDispatcher(4, source, screen, placement))
        return Unit
    }
}
