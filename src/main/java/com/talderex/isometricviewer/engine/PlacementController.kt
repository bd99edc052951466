package com.talderex.isometricviewer.engine

import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import analytics.Analytics
import org.json.JSONObject

/**
 * The install preview's controller, as actions.LambdaDispatcher kinds 4 and 8 read it: whether it has finished, the
 * height warning on screen, the world and screen it installs into, its analytics, the install itself and its progress.
 * No file of the tree makes one yet.
 */
interface PlacementController {
    val finished: Boolean
    var heightWarningDialog: AlertDialog?
    val world: World
    val activity: MainActivity
    val analytics: Analytics

    /** Installs [building] at [placement] (x, z, offset x, y, z, rotation, mirrored) into [selection]; [force] past the height warning. */
    fun install(selection: BuildingSelection, move: Boolean, building: Building?, placement: IntArray, force: Boolean)

    /** Shows the install's progress ([status]) with the step's [response]. */
    fun onProgress(response: JSONObject, status: Int)
}

/** The part of a world that an install replaces; [bounds] [4] and [5] are its lowest and highest layer. */
interface BuildingSelection {
    val bounds: IntArray
}

/** The layers of a building that fall inside the world's height range, and whether some fell outside it. */
data class HeightOverlap(val min: Int, val max: Int, val clipped: Boolean)

/** The height warning's "install anyway": installs past the warning. */
class InstallAnywayListener(
    private val controller: PlacementController,
    private val selection: BuildingSelection,
    private val move: Boolean,
    private val building: Building?,
    private val placement: IntArray,
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        controller.install(selection, move, building, placement, true)
    }
}

/** Forgets the height warning once it is dismissed, unless another one has replaced it. */
class HeightWarningDismissListener(
    private val controller: PlacementController,
    private val dialog: AlertDialog,
    private val kind: Int,
) : DialogInterface.OnDismissListener {
    override fun onDismiss(dialogInterface: DialogInterface?) {
        if (controller.heightWarningDialog === dialog) controller.heightWarningDialog = null
    }
}

/** A screen of a world with its options, which a navigator opens; [closed] once it has been left. */
class WorldScreen(val world: World, val options: Any?) {
    var closed = false
}

/** Opens a world's screen in the host activity. */
interface ScreenNavigator {
    fun open(screen: WorldScreen, activity: MainActivity)
}
