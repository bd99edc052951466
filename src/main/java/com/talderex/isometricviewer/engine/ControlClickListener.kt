/*
 * Dispatches clicks for several unrelated controls through one listener class, choosing the
 * behaviour by kind. Each branch casts the Any fields to the types it needs, and a mismatch throws
 * ClassCastException on click. Kind 0 opens the placement settings dialog, kind 1 toggles a locked
 * checkbox pair, and every other kind forwards to lr0.b. The view field and the clicked view
 * passed to onClick are separate; only the last branch uses both.
 */
package com.talderex.isometricviewer.engine

import app.actions.LambdaDispatcher
import android.view.View
import android.widget.CheckBox
import android.widget.ImageButton
import kotlin.jvm.internal.Ref
import app.worlds.ContextualOnboarding
import yads.lr0
import yads.sz1
import yads.yt_2

class ControlClickListener(
    val target: Any,
    val source: Any,
    val flag: Any,
    val view: View,
    val extra: Any,
    val kind: Int,
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (kind) {
            0 -> {
                val dialogueSession = target as MainActivity
                val layout = source as FinalReviewScreen
                val firstButton = flag as ImageButton
                val secondButton = this.view as ImageButton
                val thirdButton = extra as ImageButton
                // Records that the placement settings control was used before the dialog opens.
                ContextualOnboarding.completeStep(
                    dialogueSession,
                    "placement_settings_button_v1",
                    "building_placement_v1",
                    "control_used",
                )
                val world = layout.world
                val heightMap = world.getHeightMap()
                val camera = layout.camera
                val center = GlUtil.project(heightMap, camera.computeBounds(layout.building))
                // Camera coordinates are divided by 32, with Y lowered by 50 first: a camera at
                // (320, 114, 64) gives (10, 2, 2).
                val size = PointerPosition(
                    camera.cameraX / 32f,
                    (camera.cameraY - 50f) / 32f,
                    camera.cameraZ / 32f,
                )
                PlacementSettingsUi.showPlacementSettingsDialog(
                    activity = dialogueSession,
                    onSave = ActivityAction(dialogueSession, 0),
                    onBack = PlacementPositionTarget(
                        world,
                        center,
                        LambdaDispatcher(2, dialogueSession, layout, size),
                    ),
                    topic = "toolbar",
                    listener = ActionThunk(dialogueSession, firstButton, secondButton, thirdButton, 1),
                )
            }

            1 -> {
                val reference = target as Ref.BooleanRef
                val text = source as CheckBox
                val attributes = flag as Ref.BooleanRef
                val anchor = this.view as CheckBox
                val seedView = extra as Ref.ObjectRef<*>
                // While reference is false the change is undone: the box returns to the stored
                // state and the locked animation plays.
                if (!reference.element) {
                    PlacementSettingsUi.animateLockedControl(seedView)
                    text.isChecked = attributes.element
                } else {
                    // Otherwise the new state is stored and drives the second checkbox, which is
                    // dimmed to 0.45 alpha while disabled.
                    attributes.element = text.isChecked
                    anchor.isEnabled = attributes.element
                    anchor.alpha = if (attributes.element) 1.0f else 0.45f
                }
            }

            else -> {
                val onboarding = target as sz1
                val context = source as yt_2
                val parent = flag as lr0
                val viewGroup = extra as List<*>
                lr0.b(onboarding, context, parent, this.view, viewGroup, view)
            }
        }
    }
}
