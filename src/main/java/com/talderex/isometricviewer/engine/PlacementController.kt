package com.talderex.isometricviewer.engine

import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog

/** The layers of a building that fall inside the world's height range, and whether some fell outside it. */
data class HeightOverlap(val min: Int, val max: Int, val clipped: Boolean)

/** The height warning's "install anyway": installs past the warning. */
class InstallAnywayListener(
    private val controller: EditorController,
    private val selection: EditorVolume,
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
    private val controller: EditorController,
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
