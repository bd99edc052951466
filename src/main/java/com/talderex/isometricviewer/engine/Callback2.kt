package com.talderex.isometricviewer.engine

import android.view.View

/**
 * The buttons of the 2D selection that the world editor opened (scene CallbackDispatcher kind 9): made with
 * (tool, activity) it is the cancel button, which goes back to the editor as the back press does (the selection
 * kept, the camera where it is); made with (activity, tool) the placement settings button, which opens the settings
 * dialog.
 */
class Callback2 private constructor(
    private val tool: SelectionTool,
    private val activity: MainActivity,
    private val settings: Boolean
) : View.OnClickListener {
    constructor(tool: SelectionTool, activity: MainActivity) : this(tool, activity, false)
    constructor(activity: MainActivity, tool: SelectionTool) : this(tool, activity, true)

    override fun onClick(view: View) {
        if (settings) PlacementSettingsUi.showPlacementSettingsDialog(activity, topic = "selection_2d")
        else tool.confirmSelection(activity, false)
    }
}
