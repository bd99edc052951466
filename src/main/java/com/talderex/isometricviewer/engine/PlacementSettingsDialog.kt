// engine-editor: the placement settings dialog, held with the knot (its callers and PlacementSettingsListener are knot files;
// PlacementSettingsUi itself is built, so these are extensions of it)
package com.talderex.isometricviewer.engine

import android.view.View
import android.widget.CheckBox
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.SeekBar
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.talderex.buildingsformcpe.R
import java.util.Locale
import kotlin.jvm.internal.Ref
import ui.checkemail.ClickRouter

/**
 * The settings dialog of the placing, review and world editor screens: the saved "placement_settings" in the
 * controls that PlacementSettingsListener, its OK button, writes back ([topic] names the screen in its events), then
 * [onApplied] runs. [onSave] (edit the building), [onBack] (type the coordinates) and [listener] (show the hints
 * again) each get a button when given. The advanced controls are written only once their panel is opened.
 * [showGrid], [showChunkBorders], [flag] and [viewMode] are what the world editor hands in; no control shows them yet.
 */
fun PlacementSettingsUi.showPlacementSettingsDialog(
    activity: MainActivity,
    onApplied: (() -> Any?)? = null,
    onSave: (() -> Any?)? = null,
    onBack: PlacementPositionTarget? = null,
    topic: String,
    showGrid: Boolean? = null,
    showChunkBorders: Boolean? = null,
    flag: Boolean = false,
    viewMode: Any? = null,
    listener: (() -> Any?)? = null,
) {
    val prefs = activity.getSharedPreferences("placement_settings", 0)
    val root = activity.layoutInflater.inflate(R.layout.dialog_placement_settings, null)
    fun check(id: Int, key: String, default: Boolean) = root.findViewById<CheckBox>(id).also { it.isChecked = prefs.getBoolean(key, default) }
    fun seek(id: Int, progress: Int) = root.findViewById<SeekBar>(id).also { it.progress = progress }
    fun group(id: Int, tag: String) = root.findViewById<RadioGroup>(id).also { it.findViewWithTag<RadioButton>(tag)?.isChecked = true }
    val previousMode = prefs.getString("picture_in_picture_view_mode_v1", "3d") ?: "3d"
    val pipMode = group(R.id.psPipMode, previousMode)
    val reach = seek(R.id.psReach, getEditorBlockReach(activity) - 5)
    val selectionMode = group(R.id.psSelectionMode, getSelectionMode(activity, true).id)
    val perimeter = group(R.id.psPerimeter, if (isSelectionPerimeterEnabled(activity)) "perimeter" else "full")
    val originalDimension = getWorldDimension(activity)
    val dimension = Ref.ObjectRef<Dimension>().also { it.element = originalDimension }
    group(R.id.psDimension, dimensionKey(originalDimension)).setOnCheckedChangeListener { radioGroup, id ->
        val tag = radioGroup.findViewById<RadioButton>(id)?.tag as? String ?: return@setOnCheckedChangeListener
        dimension.element = Dimension.valueOf(tag.uppercase(Locale.ROOT))
    }
    val autoRadius = check(R.id.psAutoRadius, "auto_radius", true)
    val renderRadius = seek(R.id.psRenderRadius, (getRenderRadiusSetting(activity) ?: 4) - 4)
    val radiusLabel = root.findViewById<TextView>(R.id.psRenderRadiusLabel)
    fun showRadius() {
        renderRadius.isEnabled = !autoRadius.isChecked
        updateRenderRadiusLabel(renderRadius, radiusLabel, activity, true)
    }
    showRadius()
    autoRadius.setOnCheckedChangeListener { _, _ -> showRadius() }
    renderRadius.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
        override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) = showRadius()
        override fun onStartTrackingTouch(seekBar: SeekBar) {}
        override fun onStopTrackingTouch(seekBar: SeekBar) {}
    })
    val advanced = Ref.BooleanRef()
    root.findViewById<View>(R.id.psAdvanced).setOnClickListener {
        advanced.element = true
        it.visibility = View.GONE
        root.findViewById<View>(R.id.psAdvancedPanel).visibility = View.VISIBLE
    }
    val ok = PlacementSettingsListener(
        pipMode, activity, previousMode, advanced, dimension, originalDimension, onApplied?.let { { it(); Unit } },
        reach, selectionMode, perimeter,
        check(R.id.psCopyEntities, "copy_entities", false),
        check(R.id.psCopyPendingTicks, "copy_pending_ticks", false),
        check(R.id.psCopyBlockEntities, "copy_block_entities", false),
        check(R.id.psPreserveAddonBlocks, "preserve_addon_blocks_v1", false),
        check(R.id.psCopyAir, "copy_air", false),
        check(R.id.psCopyEmptyColumns, "copy_empty_columns_v1", false),
        check(R.id.psClearTerrainAbove, "clear_generated_terrain_above_building_v1", false),
        group(R.id.psWorldGenerator, prefs.getString("world_generator", "cubiomes") ?: "cubiomes"),
        autoRadius, renderRadius,
        check(R.id.psDistanceFog, "distance_fog_enabled_v1", true),
        check(R.id.psLayerGrid, "layer_grid_enabled_v1", true),
        seek(R.id.psCameraSpeed, prefs.getInt("camera_speed", 2) - 2),
        check(R.id.psMoveWithoutHold, "move_building_without_hold", false),
        seek(R.id.psDragSensitivity, prefs.getInt("building_drag_sensitivity", 2) - 2),
        seek(R.id.psButtonSize, prefs.getInt("ui_button_size_dp", 52) - 52),
        topic,
    )
    val dialog = AlertDialog.Builder(activity)
        .setTitle(R.string.placement_settings_title)
        .setView(root)
        .setNegativeButton(android.R.string.cancel, null)
        .setPositiveButton(android.R.string.ok, ok)
        .create()
    // A button without its action is hidden; each one closes the dialog before its action runs (ClickRouter kind 5).
    fun action(id: Int, run: (() -> Any?)?) {
        val button = root.findViewById<View>(id)
        if (run == null) button.visibility = View.GONE else button.setOnClickListener(ClickRouter(5, dialog, run))
    }
    action(R.id.psEditBuilding, onSave)
    action(R.id.psHints, listener)
    action(R.id.psCoordinates, onBack?.let { target -> { ClickRouter(4, activity, target).onClick(root) } })
    dialog.show()
}

