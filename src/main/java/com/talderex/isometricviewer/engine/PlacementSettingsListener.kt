/*
 * Saves the placement settings dialog into the "placement_settings" preferences when a button is
 * clicked, then logs changes and applies them to the running view. Basic options are always
 * written. Advanced options, dimension logging, camera, button size, fog and world reload are
 * handled only when advancedHolder is true. Nullable views are skipped when absent. Values are
 * written with apply before being read back, and onApplied runs last in every path.
 */
package com.talderex.isometricviewer.engine

import android.content.DialogInterface
import android.widget.CheckBox
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.SeekBar
import androidx.lifecycle.lifecycleScope
import app.archive.ToastHelper
import app.dispatch3.StringUtils
import com.talderex.isometricviewer.addon.AppendHelper
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch

class PlacementSettingsListener(
    private val pipModeGroup: RadioGroup,
    private val activity: MainActivity,
    private val previousMode: String,
    private val advancedHolder: Ref.BooleanRef,
    private val dimensionHolder: Ref.ObjectRef<Dimension>,
    private val originalDimension: Dimension,
    private val onApplied: (() -> Unit)?,
    private val reachSeekBar: SeekBar?,
    private val selectionModeGroup: RadioGroup?,
    private val perimeterGroup: RadioGroup?,
    private val copyEntitiesBox: CheckBox,
    private val copyPendingTicksBox: CheckBox,
    private val copyBlockEntitiesBox: CheckBox,
    private val preserveAddonBlocksBox: CheckBox,
    private val copyAirBox: CheckBox,
    private val copyEmptyColumnsBox: CheckBox,
    private val clearTerrainAboveBox: CheckBox,
    private val worldGeneratorGroup: RadioGroup,
    private val autoRadiusBox: CheckBox,
    private val renderRadiusSeekBar: SeekBar,
    private val distanceFogBox: CheckBox,
    private val layerGridBox: CheckBox,
    private val cameraSpeedSeekBar: SeekBar,
    private val moveWithoutHoldBox: CheckBox,
    private val dragSensitivitySeekBar: SeekBar,
    private val buttonSizeSeekBar: SeekBar,
    private val source: String
) : DialogInterface.OnClickListener {
    override fun onClick(
        dialog: DialogInterface,
        which: Int
    ) {
        // Only a checked button tagged "3d" yields "3d"; no selection or any other tag gives "2d".
        val pictureInPictureViewMode = if (pipModeGroup.findViewById<RadioButton>(pipModeGroup.checkedRadioButtonId)?.tag as? String == "3d") "3d" else "2d"
        val editor = activity.getSharedPreferences("placement_settings", 0).edit()
        reachSeekBar?.let {
            // Progress is offset by 5 and clamped, so progress 0 stores 5 and progress 200 stores
            // 128.
            editor.putInt(
                "editor_block_reach_v1",
                (it.progress + 5).coerceIn(5, 128)
            )
        }
        selectionModeGroup?.let {
            val selectedMode = PlacementSettingsUi.selectionModeFromKey(
                (selectionModeGroup.findViewById<RadioButton>(selectionModeGroup.checkedRadioButtonId)?.tag as? String)
            )
            editor.putString("editor_selection_mode_v2", selectedMode.key)
            // The pro flag is written alongside the mode key and is true only for POLYGON.
            editor.putBoolean("editor_selection_pro_v1", selectedMode == SelectionMode.POLYGON)
        }
        perimeterGroup?.let {
            // Stores true only when the checked button's tag is "perimeter", so having no
            // selection stores false.
            editor.putBoolean(
                "editor_selection_perimeter_v1",
                perimeterGroup.findViewById<RadioButton>(perimeterGroup.checkedRadioButtonId)?.tag == "perimeter"
            )
        }
        editor.putBoolean("copy_entities", copyEntitiesBox.isChecked)
        editor.putBoolean("copy_pending_ticks", copyPendingTicksBox.isChecked)
        editor.putBoolean("copy_block_entities", copyBlockEntitiesBox.isChecked)
        editor.putBoolean("preserve_addon_blocks_v1", preserveAddonBlocksBox.isChecked)
        editor.putString("picture_in_picture_view_mode_v1", pictureInPictureViewMode)
        if (advancedHolder.element) {
            editor.putBoolean("copy_air", copyAirBox.isChecked)
            editor.putBoolean("copy_empty_columns_v1", copyEmptyColumnsBox.isChecked)
            editor.putBoolean("clear_generated_terrain_above_building_v1", clearTerrainAboveBox.isChecked)
            editor.putInt("world_dimension_v1", dimensionHolder.element.id)
            val selectedTag = worldGeneratorGroup.findViewById<RadioButton>(worldGeneratorGroup.checkedRadioButtonId)?.tag as? String
            // The selected tag is kept unless it is null, or it is "interpolation" outside the
            // overworld. Those cases store "cubiomes", for example the Nether with "interpolation"
            // selected.
            editor.putString(
                "world_generator",
                (if ((dimensionHolder.element == Dimension.OVERWORLD || selectedTag != "interpolation") && selectedTag != null) selectedTag else "cubiomes")
            )
            editor.putBoolean("auto_radius", autoRadiusBox.isChecked)
            // Seek bars start at zero, so each stored value adds its minimum: render radius +4,
            // camera speed and drag sensitivity +2, and button size +52 dp.
            editor.putInt("render_radius", renderRadiusSeekBar.progress + 4)
            editor.putBoolean("distance_fog_enabled_v1", distanceFogBox.isChecked)
            editor.putBoolean("layer_grid_enabled_v1", layerGridBox.isChecked)
            editor.putInt("camera_speed", cameraSpeedSeekBar.progress + 2)
            editor.putBoolean("move_building_without_hold", moveWithoutHoldBox.isChecked)
            editor.putInt("building_drag_sensitivity", dragSensitivitySeekBar.progress + 2)
            editor.putInt("ui_button_size_dp", buttonSizeSeekBar.progress + 52)
        }
        // apply updates the in-memory preferences at once, so the reads further down already see
        // these values.
        editor.apply()
        if (pictureInPictureViewMode != previousMode) {
            // A view mode change is logged with the old and new mode and the source passed through
            // StringUtils.truncate with 40.
            val bundle = activity.createEventBundle()
            bundle.putString("from_mode", previousMode)
            bundle.putString("to_mode", pictureInPictureViewMode)
            val truncatedString = StringUtils.truncate(40, source)
            bundle.putString("settings_source", truncatedString)
            ToastHelper.logEvent(bundle, "picture_in_picture_view_mode_changed")
        }
        if (advancedHolder.element) {
            if (dimensionHolder.element != originalDimension) {
                val dimensionBundle = activity.createEventBundle()
                dimensionBundle.putString("from_dimension", PlacementSettingsUi.dimensionKey(originalDimension))
                dimensionBundle.putString("to_dimension", PlacementSettingsUi.dimensionKey(dimensionHolder.element))
                val truncatedSource3 = StringUtils.truncate(40, source)
                dimensionBundle.putString("settings_source", truncatedSource3)
                ToastHelper.logEvent(dimensionBundle, "placement_dimension_changed")
            }
            val exporter = PlacementSettingsUi
            val mainActivity = activity
            exporter.applyCameraSpeed(mainActivity)
            exporter.applyButtonSize(mainActivity)
            exporter.applyCameraSpeed(mainActivity)
            exporter.applyButtonSize(mainActivity)
            if (activity.glView != null) {
                // Fog and grid are read back from preferences rather than from the boxes,
                // defaulting to true when unset. Fog reaches the renderer only while the GL view
                // exists.
                val applicableFog = activity.getSharedPreferences("placement_settings", 0)
                    .getBoolean("distance_fog_enabled_v1", true)
                activity.requireGlView().renderer.fogEnabled = applicableFog
                ToastHelper.setUserProperty("distance_fog_enabled", applicableFog.toString())
                val gridEnabled = activity.getSharedPreferences("placement_settings", 0)
                    .getBoolean("layer_grid_enabled_v1", true)
                ToastHelper.setUserProperty("layer_grid_enabled", gridEnabled.toString())
                // Fog counts as active only when it is enabled and the active host is full screen,
                // or when there is no active host.
                val fogActive = applicableFog && (AppendHelper.activeHost(activity)?.isFullScreen() ?: true)
                ToastHelper.setUserProperty("distance_fog_active", fogActive.toString())

                // Reload the world only when no load is running and its settings changed
                if (activity.worldLoadJob?.isActive != true) {
                    val host = AppendHelper.activeHost(activity) as? GameHost
                    if (host != null) {
                        val world = host.world
                        val key = activity.worldSettingsKey(world)
                        val dim = exporter.getWorldDimension(activity)
                        val preserve = exporter.isPreserveAddonBlocksEnabled(activity)
                        val simpleKey = world.settingsKey
                        // When the stored settings key, dimension and addon-block setting all
                        // match the current world, the host is reattached and UiRunnable kind 6 is
                        // queued on the GL thread instead of reloading.
                        if (simpleKey == key && world.dimension == dim && world.preserveAddonBlocks == preserve) {
                            host.attach2(activity)
                            activity.requireGlView().queueEvent(UiRunnable(activity, 6))
                        } else {
                            // Storing the job makes the isActive check above skip further reloads
                            // while this one runs.
                            activity.worldLoadJob = activity.lifecycleScope.launch {
                                LoadWorldCoroutine(activity, world, key, dim).run()
                            }
                        }
                    }
                }
            }
        }
        // Runs after every path, including when advanced settings are off or no reload happens.
        onApplied?.invoke()
    }
}
