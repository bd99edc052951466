package com.talderex.isometricviewer.engine

import android.net.Uri
import android.os.Bundle
import android.view.ViewGroup
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** What the engine screen opens on: the mode, the world (none when only a building is shown), the game's worlds tree and the saved state. */
data class EditorScreenRequest(val mode: EditorMode, val world: World?, val gameRootDocFile: Uri?, val bundle: Bundle?)

/**
 * The engine's screen, once the start has opened its world: the activity's engine layout (with its GL view), kept as it
 * was when setContent replaced the content view, and the mode's first engine screen on it (StartupFlow.showFinalScreen),
 * with the building the intent names for placing and review.
 */
@Composable
fun EditorScreen(request: EditorScreenRequest) {
    val activity = LocalContext.current as MainActivity
    AndroidView(
        factory = { activity.loadingOverlay.rootView.also { (it.parent as? ViewGroup)?.removeView(it) } },
        modifier = Modifier.fillMaxSize(),
    )
    LaunchedEffect(request) {
        val building = withContext(Dispatchers.IO) { openLaunchBuilding(activity, request.mode) }
        val world = Ref.ObjectRef<World?>().apply { element = request.world }
        val buildingRef = Ref.ObjectRef<Building?>().apply { element = building }
        StartupFlow.showFinalScreen(activity, request.mode, world, buildingRef, request.bundle)
    }
}

/** The building of the launch intent (its block file "filePath"/"fileName") for placing and review; none in the other modes. */
internal fun openLaunchBuilding(activity: MainActivity, mode: EditorMode): Building? {
    if (mode != EditorMode.PLACING && mode != EditorMode.REVIEWING) return null
    val intent = activity.intent
    val directory = intent.getStringExtra("filePath") ?: return null
    return Building.FromBuildingFactory.create(
        false, directory, intent.getStringExtra("fileName") ?: "blocks", intent.getIntExtra("buildingWorldTop", 320),
        intent.getIntExtra("topY", 0), intent.getIntExtra("bottomY", 0), intent.getIntExtra("chunksOnX", 0),
        intent.getIntExtra("chunksOnY", 0), 99999999, mode == EditorMode.REVIEWING,
    )
}
