/*
 * Runs one action on MainActivity, chosen by taskId, and some actions schedule further UiRunnable
 * ids. Id 0 cancels work and, when a GL surface exists, queues id 2 on the GL view's event queue.
 * Id 2 tears down the renderer and GL resources and then hands off to RenderTask 3. Id 14 posts id
 * 3 for the next animation frame. The ids share flags with the activity and renderer:
 * layoutAttached keeps the layout from being attached twice, surfaceLost lets teardown run only
 * once, and exitRequested makes id 6 stop wiring callbacks.
 */
package com.talderex.isometricviewer.engine

import android.opengl.GLES20
import android.view.View
import android.widget.RelativeLayout
import app.archive.ToastHelper
import app.worlds.ContextualOnboarding
import app.worlds.HintAnalytics
import com.talderex.buildingsformcpe.R
import com.talderex.isometricviewer.addon.AppendHelper

class UiRunnable(
    val activity: MainActivity,
    val taskId: Int
) : Runnable {

	override fun run() {
		when (taskId) {
			0 -> {
				// Unlike id 12, this id also cancels the load and save jobs when they exist.
				activity.cancelTasks()
				activity.loadJob?.cancel()
				activity.saveJob?.cancel()

				if (activity.glSurface != null) {
					activity.releaseGlSurface()
					activity.glView.queueEvent(UiRunnable(activity, 2))
				}
			}

			1 -> {
				ToastHelper.show(activity,
					activity.getString(R.string.building_may_be_corrupted_some_blocks_may_be_missing))
			}

			10 -> activity.clearCaches()
			// The flag is set before attaching, so a second id 11 does nothing. The whole step is
			// also skipped once the activity is finishing or destroyed.
			11 -> if (!activity.layoutAttached && !activity.isFinishing && !activity.isDestroyed) {
				activity.layoutAttached = true
				val rootLayout = activity.findViewById<RelativeLayout>(
					R.id.root_layout
				)
				activity.updateControls()
				activity.attachLayout(rootLayout)
			}
			12 -> activity.cancelTasks()

			2 -> {
				val activity = this.activity

                val renderer = activity.glView.renderer
                val activityRef = renderer.activityRef
                // The first id 2 flips surfaceLost to true. Any later id 2 returns here, so
                // resources are never released twice.
                if (!renderer.surfaceLost.compareAndSet(false, true)) return

                // From this point on, id 6 sees exitRequested and stops handing the renderer to
                // screens.
                renderer.exitRequested.set(true)

                // The reference is read twice with safe casts. Both values are null if it is
                // cleared or holds another type, and a decides below where RenderTask 3 runs.
                val a = activityRef.get() as? MainActivity
                val screen = renderer.screenHolder.get()
                screen?.dispose()
                val act = activityRef.get() as? MainActivity
                act?.pauseRendering(deep = true)

                // Release every GL object held by the shared resources manager
                val manager = ErrorClassifier.currentResourcesManager()
                ResourcesManager.deleteBuffer(manager.blockBuffer?.id)
                ResourcesManager.deleteBuffer(manager.outlineBuffer?.id)
                ResourcesManager.disposeProgram(manager.skyProgram)
                ResourcesManager.disposeProgram(manager.gridProgram)
                ResourcesManager.disposeProgram(manager.blockProgram)
                ResourcesManager.disposeProgram(manager.defaultProgram)
                ResourcesManager.disposeProgram(manager.outlineProgram)
                // The active program may be the default one, which is already released
                if (manager.activeProgram != manager.defaultProgram) {
                    ResourcesManager.disposeProgram(manager.activeProgram)
                }
                ResourcesManager.disposeProgram(manager.lineProgram)
                ResourcesManager.disposeProgram(manager.overlayProgram)
                ResourcesManager.deleteBuffer(manager.quadBuffer)
                ResourcesManager.deleteBuffer(manager.cubeBuffer)
                ResourcesManager.deleteBuffer(manager.gridBuffer)
                val atlasTexture = manager.atlasTexture
                if (atlasTexture != null) {
                    val textureId = atlasTexture.toInt()
                    // A texture id of 0 is skipped, and glIsTexture confirms the name is still a
                    // texture object before it is deleted.
                    if (textureId != 0 && GLES20.glIsTexture(textureId)) {
                        GLES20.glDeleteTextures(1, intArrayOf(textureId), 0)
                    }
                }
                // The reset comes only after every buffer, program and texture above has been
                // released.
                manager.reset()

                val doDestroy = RenderTask(3, renderer, a, screen)

                // RenderTask 3 goes on the GL event queue while the activity still has a surface.
                // Otherwise, or when no activity remains, it runs at once on this thread.
                if (a != null) {
                    if (a.glSurface != null) a.glView.queueEvent(Runnable { doDestroy() })
                    else doDestroy()
                } else {
                    doDestroy()
                }
			}

			// Ids 3, 4, 8, 9 and 13 all just refresh the screen.
			3 -> activity.refreshScreen()
			4 -> activity.refreshScreen()

			// pendingRecreate is cleared and recreating is set before the database is closed and
			// the activity is recreated. Without a pending recreate, the screen for pendingMode
			// and pendingSlot is shown instead.
			5 -> if (activity.pendingRecreate) {
				activity.pendingRecreate = false
				activity.recreating = true
				activity.database?.close()
				activity.recreate()
			} else {
				activity.showScreenAt(activity.pendingMode, activity.pendingSlot)
			}

			6 -> {
				val activity = this.activity
                if (activity.glView.renderer.exitRequested.get()) return

                val screen = AppendHelper.currentScreen(activity)
                // Only a GameHost screen receives the renderer as its callback, and any other
                // screen is left untouched.
                if (screen is GameHost) screen.setCallback(activity.glView.renderer)
			}

			7 -> {
				val activity = this.activity

                // Hints and onboarding are dismissed with the reason "screen_changed". Then every
                // editor, review and movement control is hidden with safe calls, because
                // findViewById returns null for views missing from the layout. updateControls runs
                // last.
                ContextualOnboarding.dismiss(activity, "screen_changed")
                HintAnalytics.dismissHints(activity, "screen_changed")

                val gone = View.GONE
                activity.findViewById<View>(R.id.switchDimensionBtn)?.visibility = gone
                activity.findViewById<View>(R.id.doneBtn)?.visibility = gone
                activity.findViewById<View>(R.id.buildingUpBtn)?.visibility = gone
                activity.findViewById<View>(R.id.buildingDownBtn)?.visibility = gone
                activity.findViewById<View>(R.id.buildingRotateBtn)?.visibility = gone
                activity.findViewById<View>(R.id.buildingMirrorBtn)?.visibility = gone
                activity.findViewById<View>(R.id.placementSettingsBtn)?.visibility = gone
                activity.findViewById<View>(R.id.pictureInPictureBtn)?.visibility = gone
                activity.findViewById<View>(R.id.cancelBtn)?.visibility = gone
                activity.findViewById<View>(R.id.editorSelectionBtn)?.visibility = gone
                activity.findViewById<View>(R.id.editorHeightPanel)?.visibility = gone
                activity.findViewById<View>(R.id.editorSelectionHint)?.visibility = gone
                activity.findViewById<View>(R.id.reviewForwardBtn)?.visibility = gone
                activity.findViewById<View>(R.id.reviewBackBtn)?.visibility = gone
                activity.findViewById<View>(R.id.reviewLeftBtn)?.visibility = gone
                activity.findViewById<View>(R.id.reviewRightBtn)?.visibility = gone
                activity.findViewById<View>(R.id.reviewUpBtn)?.visibility = gone
                activity.findViewById<View>(R.id.reviewDownBtn)?.visibility = gone
                activity.findViewById<View>(R.id.reviewPlacementSettingsBtn)?.visibility = gone
                activity.findViewById<View>(R.id.reviewPictureInPictureBtn)?.visibility = gone
                activity.findViewById<View>(R.id.reviewInstallAddonBtn)?.visibility = gone
                activity.findViewById<View>(R.id.reviewCancelBtn)?.visibility = gone
                activity.findViewById<View>(R.id.reviewDoneBtn)?.visibility = gone
                activity.findViewById<View>(R.id.reviewEditBtn)?.visibility = gone
                activity.findViewById<View>(R.id.reviewPipLayerIndicator)?.visibility = gone
                activity.findViewById<View>(R.id.reviewPipLayerPanel)?.visibility = gone
                activity.findViewById<View>(R.id.forwardBtn)?.visibility = gone
                activity.findViewById<View>(R.id.backBtn)?.visibility = gone
                activity.findViewById<View>(R.id.leftBtn)?.visibility = gone
                activity.findViewById<View>(R.id.rightBtn)?.visibility = gone
                activity.findViewById<View>(R.id.upBtn)?.visibility = gone
                activity.findViewById<View>(R.id.downBtn)?.visibility = gone

                activity.updateControls()
			}

			8 -> activity.refreshScreen()
			9 -> activity.refreshScreen()

			13 -> activity.refreshScreen()


			// Id 3 runs on the next animation frame of the decor view and refreshes the screen.
			14 -> activity.window.decorView.postOnAnimation(UiRunnable(activity, 3))

			// finishSetup runs only while the activity is neither finishing nor destroyed.
			15 -> if (!activity.isFinishing && !activity.isDestroyed) activity.finishSetup()

			else -> {
				// Any unlisted id makes the projection perspective with a far plane of 50000, applied
				// through updateProjection().
				activity.glView.renderer.camera.orthographic = false
                activity.glView.renderer.camera.farPlane = 50000f
                activity.glView.renderer.camera.updateProjection()
            }
		}
	}
}
