package com.talderex.isometricviewer.engine

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.talderex.buildingsformcpe.WorldsListActivityWithEvents
import java.util.UUID
import java.io.File
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.withContext

/**
 * Kind 0 installs and kind 1 exports; returnToPlacement is read only by export.
 */
class InstallOrExportCoroutine private constructor(
    val kind: Int,
    val host: EditorController,
    val returnToPlacement: Boolean,
) : suspend () -> Any {

    constructor(host: EditorController) : this(0, host, false)

    constructor(host: EditorController, returnToPlacement: Boolean) : this(1, host, returnToPlacement)

    override suspend fun invoke(): Any {
        return if (kind == 0) install() else export()
    }

    private suspend fun install(): Any {
        val session = host.session
        val activity = host.activity

        val returningToPlacement =
            activity.getIntent().getBooleanExtra("buildingEditorReturnToPlacement", false)

        // The exporter is needed only to launch the install screen, so a return to placement skips
        // this check.
        if (!returningToPlacement && BuildingExporter.instance == null) {
            throw IllegalStateException("Building install host unavailable")
        }

        host.initRenderer()

        val volume = host.loadSavedState(false)
        val directory = volume.directory
        val bounds = volume.bounds

        val intent = Intent()
        intent.putExtra("mode", EditorMode.PLACING)
        intent.putExtra("filePath", directory.path)
        intent.putExtra("fileName", "blocks")
        intent.putExtra("bottomY", bounds[4])
        intent.putExtra("topY", bounds[5])
        // floorDiv rounds negative coordinates down, so min -5 and max 20 give -1 and 1, which is
        // 3 chunks; plain division would give 2.
        intent.putExtra(
            "chunksOnX",
            Math.floorDiv(bounds[1], 16) - Math.floorDiv(bounds[0], 16) + 1,
        )
        intent.putExtra(
            "chunksOnY",
            Math.floorDiv(bounds[3], 16) - Math.floorDiv(bounds[2], 16) + 1,
        )
        intent.putExtra("buildingWorldTop", host.world.maxY)
        intent.putExtra("buildingEditSnapshotOriginX", bounds[6])
        intent.putExtra("buildingEditSnapshotOriginZ", bounds[7])

        val installFlowId = UUID.randomUUID().toString()
        intent.putExtra("installFlowId", installFlowId)
        intent.putExtra("installSource", "edited_building")
        intent.putExtra("installEntryPoint", "building_editor")
        intent.putExtra("buildingFlow", "install")
        intent.putExtra("editor_flow_id", activity.getIntent().getStringExtra("editor_flow_id"))
        intent.putExtra("world_editor_session_id", session.sessionId)
        intent.putExtra(
            "buildingEditorEntryPoint",
            activity.getIntent().getStringExtra("buildingEditorEntryPoint"),
        )
        intent.putExtra(
            "buildingDisplayName",
            session.getSourceIntent().getStringExtra("buildingDisplayName"),
        )

        // Without an explicit origin key, an online building's non-blank buildingKey stands in.
        var editedBuildingOriginKey =
            session.getSourceIntent().getStringExtra("editedBuildingOriginKey")
        if (editedBuildingOriginKey == null) {
            val installSource = session.getSourceIntent().getStringExtra("installSource")
            val buildingKey = session.getSourceIntent().getStringExtra("buildingKey")
            if (buildingKey != null && installSource == "online" && !buildingKey.isBlank()) {
                editedBuildingOriginKey = buildingKey
            }
        }
        if (editedBuildingOriginKey != null) {
            intent.putExtra("editedBuildingOriginKey", editedBuildingOriginKey)
        }

        // The volume name is saved before handing off so the session can find it again.
        session.state.put("installVolume", volume.directory.name)
        session.save()

        val tracker = host.analytics
        val extras = Bundle()
        extras.putString("install_flow_id", intent.getStringExtra("installFlowId"))
        tracker.logEvent("install_handoff", extras = extras)

        // NonCancellable lets preparation finish even if the caller is cancelled mid-handoff.
        withContext(NonCancellable + Dispatchers.IO) {
            PreparationCoroutine(host, 3).invoke(this)
        }
        if (returningToPlacement) {
            activity.isHandingOff = true
            activity.isInteractive = false
            activity.loadingOverlay.visibility = View.VISIBLE
            intent.putExtra("buildingEditorReturnToPlacement", true)
            // -1 is RESULT_OK; the placement screen receives the same extras instead of a new
            // activity.
            activity.finishWithResult(intent, -1)
            return Unit
        }

        // Input is locked before launching; on failure the catch clears the handoff flag, restores
        // the UI, and rethrows.
        activity.isHandingOff = true
        activity.isInteractive = false
        activity.loadingOverlay.visibility = View.VISIBLE
        try {
            // Throws if the exporter became unavailable, which sends control into the restore
            // path.
            BuildingExporter.instance!!
            val editedInstallIntent = Intent(intent)
                .setClass(activity, WorldsListActivityWithEvents::class.java)
            activity.startActivityForResult(editedInstallIntent, 227)
            return Unit
        } catch (exception: Exception) {
            activity.isHandingOff = false
            activity.editorController?.onHandoffFailed()
            activity.restoreEditorUi()
            throw exception
        }
    }

    private suspend fun export(): Any {
        val session = host.session
        host.initRenderer()
        val volume = host.loadSavedState(false)

        // The world is checked only after the saved state loads, before any layout work.
        if (host.world == null) {
            throw UninitializedPropertyAccessException("world")
        }

        BuildingExporter.refreshLayoutSuspend(volume)
        session.state.put("exportVolume", volume.directory.name)
        session.save()
        host.renderWorldScene()

        BuildingExporter.showExportNameDialog(
            host.activity,
            volume,
            host.world.maxY,
            session.getSourceIntent().getStringExtra("buildingDisplayName") ?: "",
            session.state.getString("node"),
            returnToPlacement,
        )

        return Unit
    }
}

/** The exporter that the install hands the edited building to: the object itself, which is always there. */
val BuildingExporter.instance: BuildingExporter? get() = this

/**
 * The editor's selection read into a new volume (its mask, "blocks" folder and bounds) for an install or an
 * export (EditorController.loadSavedState). With [reuse], the volume the session already names ("volume") is opened instead.
 */
suspend fun EditorController.loadSavedState(reuse: Boolean): EditorVolume =
    kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn { loadSavedState(reuse, it) } as EditorVolume

/**
 * Draws the volume's building off screen on the GL thread (ContinuationTask kind 2, 1600 x 1200) once its chunks
 * are loaded, and writes the picture as the volume's preview.webp, which the export packs.
 */
suspend fun BuildingExporter.refreshLayoutSuspend(volume: EditorVolume) {
    val building = volume.toBuilding()
    val bounds = volume.bounds
    val camera = Camera()
    camera.aspect = 4f / 3f
    camera.setAngles(225f, -30f)
    val size = maxOf(bounds[1] - bounds[0], bounds[3] - bounds[2], bounds[5] - bounds[4]) + 1
    camera.setPosition(size * 32f, (bounds[5] + size) * 32f, size * 32f)
    val target = Ref.ObjectRef<OffscreenFramebuffer?>()
    try {
        withContext(GlDispatcher.instance) { target.element = OffscreenFramebuffer() }
        var pixels: IntArray? = null
        while (pixels == null) {
            pixels = withContext(GlDispatcher.instance,
                ContinuationTask(target, building, camera, volume, null) as suspend CoroutineScope.() -> Any?) as IntArray?
            if (pixels == null) delay(50L)
        }
        val image = BuildingPreviewEncoder.encode(1600, 1200, pixels)
        withContext(Dispatchers.IO) { File(volume.directory, "preview.webp").writeBytes(image.bytes) }
    } finally {
        withContext(NonCancellable + GlDispatcher.instance) {
            androidx.room.c_2(target, null, 2).invokeSuspend(Result.success(Unit))
            building.dispose(false)
        }
    }
}

/** The export's name dialog for [volume]: Export writes it as a building of the offline catalog (ExportNameDialogFragment). */
fun BuildingExporter.showExportNameDialog(activity: MainActivity, volume: EditorVolume, worldTop: Int, name: String,
                                          savedNode: String?, closeAfter: Boolean) {
    val manager = activity.supportFragmentManager
    if (manager.isStateSaved || manager.findFragmentByTag("editor_export_name") != null) return
    val dialog = ExportNameDialogFragment()
    dialog.arguments = Bundle().apply {
        putString("directory", volume.directory.path)
        putInt("worldTop", worldTop)
        putString("name", name)
        putString("savedNode", savedNode)
        putBoolean("closeAfter", closeAfter)
    }
    dialog.show(manager, "editor_export_name")
}
