package com.applovin.impl

import android.view.View
import android.widget.ImageButton
import app.worlds.ContextualOnboarding
import com.talderex.isometricviewer.engine.ActivityAction
import com.talderex.isometricviewer.engine.MainActivity
import com.talderex.isometricviewer.engine.PlacementSettingsUi
import com.talderex.isometricviewer.engine.PlacingScreen2D
import com.talderex.isometricviewer.engine.SwitchedLambda
import com.talderex.isometricviewer.engine.showPlacementSettingsDialog

/**
 * engine-screens: a merged click listener under a shrunk name that no file held, written from its one caller. Kind 4, the
 * 2D placement's settings button (ActivityUiAction): the settings dialog, as the 3D review's button opens it
 * (ControlClickListener kind 0), with the building editor and the hints on the rotate and settings buttons again.
 */
class x8_2(
    private val activity: MainActivity,
    private val screen: PlacingScreen2D,
    private val rotate: View,
    private val settings: ImageButton,
    private val kind: Int,
) : View.OnClickListener {
    override fun onClick(view: View?) {
        ContextualOnboarding.completeStep(activity, "placement_settings_button_v1", "building_placement_v1", "control_used")
        PlacementSettingsUi.showPlacementSettingsDialog(
            activity = activity,
            onSave = ActivityAction(activity, 0),
            topic = "toolbar",
            listener = SwitchedLambda(5, activity, rotate, settings),
        )
    }
}
