/*
 * Bundles the review screen's callbacks into one function type, picking the behaviour by the
 * action code given at construction. Each action casts p1 to the type it needs, so a wrong
 * argument fails with a cast error. Actions 0 and 5 toast the world's height limits. Action 1
 * forwards touches, 2 and 4 rebuild the box buffers, and 3 switches to the 2D placing screen. Any
 * other code frees the GL resources. Only action 1 returns a Boolean; the rest return Unit.
 */
package com.talderex.isometricviewer.engine

import android.view.MotionEvent
import app.archive.ToastHelper
import com.talderex.buildingsformcpe.R

class WorldSelectionHandler(val owner: FinalReviewScreen, private val action: Int) : ((Any?)->Any) {

    override fun invoke(p1: Any?): Any {
        when (action) {
            0 -> ToastHelper.show(
                p1 as MainActivity,
                p1.getString(R.string.minecraftMaxHeight) + owner.world.maxY
            )

            // Gives false when there is no gesture detector.
            1 -> return owner.gestureDetector?.onTouchEvent(p1 as MotionEvent) ?: false
            2 -> {
                p1 as EngineRenderer
                owner.startY = owner.camera.resolveCropBottom(owner.building).toFloat()
                // The +1 makes endY exclusive: a crop top of 63 gives 64, so the box covers the
                // whole top layer.
                owner.endY = owner.camera.resolveCropTop(owner.building) + 1.0f
                owner.buildBoxBuffers(
                    owner.startX,
                    owner.startY,
                    owner.startZ,
                    owner.endX,
                    owner.endY,
                    owner.endZ
                )
            }
            3 -> (p1 as MainActivity).glView.renderer.setScreen(
                PlacingScreen2D(
                    owner.world,
                    owner.building,
                    owner.camera
                ), p1
            )
            4 -> {
                // Rebuilds from the current bounds without recomputing the cropped Y range.
                p1 as EngineRenderer
                owner.buildBoxBuffers(
                    owner.startX,
                    owner.startY,
                    owner.startZ,
                    owner.endX,
                    owner.endY,
                    owner.endZ
                )
            }
            5 -> ToastHelper.show(
                p1 as MainActivity,
                p1.getString(R.string.minecraft_min_height_in_this_world_is) + owner.world.minY
            )
            else -> {
                // The fallback for every unmatched code tears down GL state. Zeroing shaderProgram
                // and dropping the buffers leaves no stale handles behind.
                p1 as EngineRenderer
                // Disposes the selection only if it is not already closed.
                owner.worldSelection.takeIf { !it.closed }?.dispose(true)
                owner.selectedArea.release()
                GlUtil.deleteProgram(owner.shaderProgram)
                owner.shaderProgram = 0
                owner.faceBuffer = null
                owner.edgeBuffer = null
            }
        }
        return Unit
    }

}
