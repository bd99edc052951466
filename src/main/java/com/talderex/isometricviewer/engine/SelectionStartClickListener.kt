/*
 * Handles the selection screen's two start buttons, chosen by the order of constructor arguments.
 * Mode 0 asks the world selection to launch its task and re-enables the button only when nothing
 * was launched or left pending. Mode 1 prepares an export: it records the chosen heights and a
 * cache file, turns the selection's block bounds into chunk bounds and sets exportPending. If
 * chunks are still queued or the bounds are empty, it shows a wait message instead.
 */
package com.talderex.isometricviewer.engine

import android.view.View
import app.archive.ToastHelper
import com.talderex.buildingsformcpe.R
import java.io.File

class SelectionStartClickListener private constructor(
    val button: View,
    val screen: SelectionHeight3DScreen,
    val activity: MainActivity,
    val mode: Int,
) : View.OnClickListener {

    /**
     * (button, screen, activity) gives mode 0; (screen, activity, button) gives mode 1.
     */
    constructor(button: View, screen: SelectionHeight3DScreen, activity: MainActivity) : this(button, screen, activity, 0)

    constructor(screen: SelectionHeight3DScreen, activity: MainActivity, button: View) : this(button, screen, activity, 1)

    override fun onClick(view: View) {
        when (mode) {
            0 -> {
                button.isEnabled = false
                val sceneObject = screen.worldSelection
                // If launchTask returns false but a launch is still pending, the button stays
                // disabled.
                if (!sceneObject.launchTask(true, null, app.dispatch3.DeferredAction(4, activity, screen)) && !sceneObject.launchPending.get()) {
                    button.isEnabled = true
                }
            }
            else -> {
                val target = screen
                val selection = target.worldSelection
                // While versions are queued, only a toast is shown and the button stays enabled.
                if (selection.queuedVersions.size > 0) {
                    ToastHelper.show(activity, activity.getString(R.string.wait_for_all_chunks))
                } else {
                    button.isEnabled = false
                    // toInt truncates the heights, so 12.9 becomes 12.
                    target.selectedMinY = target.minHeight.toInt()
                    target.selectedMaxY = target.maxHeight.toInt()
                    val fName = androidx.fragment.app.p1_2.b()
                    val file = File(activity.cacheDir, fName).also { target.exportFile = it }
                    val path = file.getAbsolutePath()
                    if (path != null) {
                        target.exportPath = path
                        target.exportName = target.exportFile?.name ?: "UnknownArray"
                        val minX = selection.minChunkX.get()
                        val maxX = selection.maxChunkX.get()
                        val minZ = selection.minChunkZ.get()
                        val maxZ = selection.maxChunkZ.get()
                        // Block bounds converted to chunk coordinates.
                        val chunkRange = if (minX <= maxX && minZ <= maxZ) {
                            // floorDiv rounds toward negative infinity: minX -1 gives chunk -1 and
                            // maxX 31 gives chunk 1, so chunkCountX is 1 - (-1) + 1 = 3.
                            ChunkRange(
                                Math.floorDiv(minX, 16),
                                Math.floorDiv(maxX, 16),
                                Math.floorDiv(minZ, 16),
                                Math.floorDiv(maxZ, 16),
                            )
                        } else {
                            null
                        }
                        // A minimum above its maximum means there are no bounds yet; the button is
                        // enabled again and exportPending is not set.
                        if (chunkRange == null) {
                            button.isEnabled = true
                            ToastHelper.show(activity, activity.getString(R.string.wait_for_all_chunks))
                        } else {
                            target.chunkStartX = chunkRange.minX
                            target.chunkStartZ = chunkRange.minZ
                            target.chunkCountX = chunkRange.maxX - chunkRange.minX + 1
                            target.chunkCountZ = chunkRange.maxZ - chunkRange.minZ + 1
                            target.exportPending = true
                        }
                    }
                }
            }
        }
    }
}

/** A range of chunks, both ends included. */
class ChunkRange(val minX: Int, val maxX: Int, val minZ: Int, val maxZ: Int)
