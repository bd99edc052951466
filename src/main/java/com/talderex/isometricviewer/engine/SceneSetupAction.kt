/*
 * Provides two callbacks as one function object, chosen by kind. Kind 0 wires up the final review
 * screen: an EditorSession whose height slider spans the building's vertical extent,
 * press-and-hold height buttons, a settings button and an install button that runs a
 * BuildingPlacer. The other kind holds the screen's preview lock while it pauses the selection and
 * records a lazily started IO job, then starts that job and shows a loading dialog. valueA and
 * valueB are the slider's start values in kind 0 and go to PreviewLoader otherwise.
 */
package com.talderex.isometricviewer.engine

import android.os.Bundle
import android.view.View
import android.widget.ImageButton
import app.worlds.ProgressDialogFragment2
import com.talderex.buildingsformcpe.R
import controls.EditorSession
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import ui.checkemail.ClickRouter

/**
 * kind 0 builds the install controls for a FinalReviewScreen. Any other kind starts a preview
 * load on a SelectionHeight3DScreen, and only that branch reads value, as the activity.
 */
class SceneSetupAction(
    val owner: Any,
    val payload: Any,
    val valueA: Int,
    val valueB: Int,
    val kind: Int,
) : (Any?) -> Any? {

    override fun invoke(value: Any?): Any? =
        when (kind) {
            0 -> {
                val mainActivity = owner as MainActivity
                val renderScreen = payload as FinalReviewScreen
                // The new session is stored as the screen's loadJob as soon as it is created.
                val session =
                    EditorSession(mainActivity).also {
                        renderScreen.loadJob = it
                    }
                val rangeSlider = session.sliderView as ArrowRangeSlider
                val building = renderScreen.building
                // The slider spans minY..maxY and starts at valueA..valueB. When maxY equals minY
                // the building is flat and the slider is disabled.
                rangeSlider.setRange(building.minY().toFloat(), building.maxY().toFloat())
                rangeSlider.setValues(valueA.toFloat(), valueB.toFloat(), false)
                rangeSlider.setEnabled(building.maxY() > building.minY())
                session.setListeners(DispatchFunction3(renderScreen, 1), au.x_2(renderScreen, 3))
                val requireViewById = mainActivity.findViewById<ImageButton>(R.id.switchDimensionBtn)
                requireViewById.setVisibility(View.VISIBLE)
                requireViewById.setImageResource(2131231291)
                requireViewById.setOnClickListener(ClickRouter(3, renderScreen, requireViewById))
                val requireViewById2 = mainActivity.findViewById<ImageButton>(R.id.buildingUpBtn)
                requireViewById2.setVisibility(View.VISIBLE)
                // The up and down buttons differ only in the 0 or 1 passed to HeightButtonAction
                // and BuildingMoveEndAction.
                requireViewById2.setOnTouchListener(
                    PressHoldTouchListener(
                        false,
                        HeightButtonAction(mainActivity, renderScreen, 0),
                        BuildingMoveEndAction(renderScreen, 0),
                    ),
                )
                val requireViewById3 = mainActivity.findViewById<ImageButton>(R.id.buildingDownBtn)
                requireViewById3.setVisibility(View.VISIBLE)
                requireViewById3.setOnTouchListener(
                    PressHoldTouchListener(
                        false,
                        HeightButtonAction(mainActivity, renderScreen, 1),
                        BuildingMoveEndAction(renderScreen, 1),
                    ),
                )
                val requireViewById4 = mainActivity.findViewById<ImageButton>(R.id.placementSettingsBtn)
                requireViewById4.setVisibility(View.VISIBLE)
                requireViewById4.setOnClickListener(
                    ControlClickListener(
                        mainActivity,
                        renderScreen,
                        requireViewById2,
                        requireViewById3,
                        requireViewById4,
                        0,
                    ),
                )
                PlacementSettingsUi.maybeShowSettingsHint(mainActivity, requireViewById4, building)
                val requireViewById5 = mainActivity.findViewById<ImageButton>(R.id.doneBtn)
                // The caption is set only when the done button is a SceneActionButton; otherwise
                // that step is skipped.
                val sceneActionButton = requireViewById5 as? SceneActionButton
                sceneActionButton?.setCaptionResource(R.string.scene_install)
                requireViewById5.setVisibility(View.VISIBLE)
                // Install writes the reviewed placement into the world, as the placing screen's done does
                // (PlacementClickListener); the button waits until the placer ends.
                requireViewById5.setOnClickListener {
                    // Disabling first keeps a second tap from starting another placer; the screen
                    // holds the running placer until the completion callback clears it.
                    requireViewById5.isEnabled = false
                    val placer = BuildingPlacer(mainActivity)
                    renderScreen.placer = placer
                    placer.place(building, renderScreen.world, renderScreen.camera, requireViewById5) {
                        renderScreen.placer = null
                        requireViewById5.isEnabled = true
                    }
                }
                GlUtil.bindPlacementControls(mainActivity, null, requireViewById2, requireViewById3, null, requireViewById4, false)
                // Both branches return Unit as the function's result.
                Unit
            }
            else -> {
                // In this branch value must be the MainActivity, and payload holds the chunk order
                // for the loader.
                val screen = owner as SelectionHeight3DScreen
                val previewChunkOrder = payload as IntArray
                val mainActivity = value as MainActivity
                // Only one preview load may be started while the selection is live.
                val previewLoader = synchronized(screen.previewLock) {
                    // Loading is refused when the screen is disposed, the selection is closed or
                    // has a native handle of 0, or a preview job is still active. In those cases
                    // the block yields null and no dialog appears.
                    if (!screen.isDisposed && !screen.worldSelection.closed && screen.worldSelection.nativeHandle != 0L) {
                        val currentJob = screen.previewJob
                        if (currentJob == null || !currentJob.isActive) {
                            // The selection is paused and marked resetting inside the lock, before
                            // the loader exists.
                            screen.worldSelection.setPaused(true)
                            screen.worldSelection.resetting = true
                            // The job is created LAZY, so it is stored in previewJob inside the
                            // lock but its body runs only after start(), outside the lock.
                            CoroutineScope(Dispatchers.IO).launch(
                                start = CoroutineStart.LAZY,
                                block = { PreviewLoader(screen, mainActivity, previewChunkOrder, valueA, valueB).load() },
                            ).also { screen.previewJob = it }
                        } else {
                            null
                        }
                    } else {
                        null
                    }
                }
                if (previewLoader != null) {
                    previewLoader.start()
                    // The loading dialog is indeterminate, has no cancel button and is shown under
                    // the tag "loadingDialog".
                    val progressDialogFragment2 = ProgressDialogFragment2()
                    val bundle = Bundle()
                    bundle.putString("arg_title", mainActivity.getString(R.string.loading))
                    bundle.putBoolean("arg_show_cancel", false)
                    bundle.putBoolean("arg_is_indeterminate", true)
                    progressDialogFragment2.setArguments(bundle)
                    progressDialogFragment2.show(mainActivity.getSupportFragmentManager(), "loadingDialog")
                }
                Unit
            }
        }
}
