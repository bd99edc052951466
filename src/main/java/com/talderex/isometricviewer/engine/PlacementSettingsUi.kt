package com.talderex.isometricviewer.engine

import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.InputType
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.SeekBar
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider
import app.worlds.Refreshable
import com.talderex.buildingsformcpe.AdsSingleton
import com.talderex.buildingsformcpe.R
import com.talderex.isometricviewer.handleSavedWorldExport
import org.json.JSONObject
import java.io.File
import java.util.Locale
import java.util.UUID
import kotlin.jvm.internal.Ref

/**
 * The placement and editor settings, kept in the "placement_settings" preferences, and the small pieces of UI
 * around them: the number rows of the coordinates dialog, the locked-control shake, the render radius label, the
 * hint popup, and the export requests that hand an edited world back (noBackupFilesDir/editor_export_requests).
 */
object PlacementSettingsUi {
    private const val PREFS = "placement_settings"
    private const val EXPORT_REQUESTS = "editor_export_requests"
    /** The render radius seek bar starts at this radius (progress 0). */
    private const val MIN_RENDER_RADIUS = 4
    private const val MAX_RENDER_RADIUS = 32

    /** The settings hint popup that is showing, if any. */
    @JvmField var popup: PopupWindow? = null
    @JvmField var pendingRefresh = false
    @JvmField var addonHintShowing = false

    private fun prefs(context: Context) = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)

    /** Loads the settings once at start, off the UI thread, so the screens read them without waiting. */
    @JvmStatic
    fun initialize(context: Context) {
        prefs(context).all
    }

    @JvmStatic
    fun isPreserveAddonBlocksEnabled(context: Context): Boolean =
        prefs(context).getBoolean("preserve_addon_blocks_v1", false)

    /** The settings an add-on export takes from here: whether add-on blocks are kept. */
    @JvmStatic
    fun currentSettings(context: Context): Boolean = isPreserveAddonBlocksEnabled(context)

    /** The radius the user set, in chunks; null while the radius is automatic. */
    @JvmStatic
    fun getRenderRadiusSetting(context: Context): Int? {
        val prefs = prefs(context)
        if (prefs.getBoolean("auto_radius", true)) return null
        return prefs.getInt("render_radius", MIN_RENDER_RADIUS).coerceIn(MIN_RENDER_RADIUS, MAX_RENDER_RADIUS)
    }

    /** The largest automatic radius, in chunks. */
    @JvmStatic
    fun getRenderRadiusMax(context: Context): Float = MAX_RENDER_RADIUS.toFloat()

    /** How far the world editor reaches, in blocks: 5 to 128. */
    @JvmStatic
    fun getEditorBlockReach(context: Context): Int = prefs(context).getInt("editor_block_reach_v1", 32).coerceIn(5, 128)

    @JvmStatic
    fun getWorldDimension(context: Context): Dimension = dimensionFromId(prefs(context).getInt("world_dimension_v1", 0))

    /** An unknown id gives the overworld. */
    @JvmStatic
    fun dimensionFromId(id: Int): Dimension = Dimension.entries.firstOrNull { it.id == id } ?: Dimension.OVERWORLD

    @JvmStatic
    fun selectionModeFromKey(key: String?): SelectionMode = SelectionMode.fromId(key)

    /** A dimension as the analytics name it: overworld, nether or end. */
    @JvmStatic
    fun dimensionKey(dimension: Dimension): String = dimension.name.lowercase(Locale.ROOT)

    /** The saved camera speed (2 and up; 2 is the default quarter block a step) moves the cameras. */
    @JvmStatic
    fun applyCameraSpeed(context: Context) {
        Camera.scale = prefs(context).getInt("camera_speed", 2) / 8f
    }

    /** The saved size of the movement buttons (52 dp and up) is given to both sets of them on the engine's screen. */
    @JvmStatic
    fun applyButtonSize(activity: Activity) {
        val size = (prefs(activity).getInt("ui_button_size_dp", 52) * activity.resources.displayMetrics.density).toInt()
        for (id in intArrayOf(R.id.forwardBtn, R.id.backBtn, R.id.leftBtn, R.id.rightBtn, R.id.upBtn, R.id.downBtn,
                R.id.reviewForwardBtn, R.id.reviewBackBtn, R.id.reviewLeftBtn, R.id.reviewRightBtn, R.id.reviewUpBtn, R.id.reviewDownBtn)) {
            val button = activity.findViewById<View>(id) ?: continue
            val params = button.layoutParams ?: continue
            if (params.width == size && params.height == size) continue
            params.width = size
            params.height = size
            button.layoutParams = params
        }
    }

    @JvmStatic
    fun parseSelectionMode(key: String?): SelectionMode = selectionModeFromKey(key)

    /**
     * The stored selection mode: the v2 key, else the v1 polygon flag. Chunks are offered only where the caller
     * allows them; otherwise a stored CHUNKS gives two corners.
     */
    @JvmStatic
    fun getSelectionMode(context: Context, allowChunks: Boolean): SelectionMode {
        val prefs = prefs(context)
        val mode = if (prefs.contains("editor_selection_mode_v2")) {
            parseSelectionMode(prefs.getString("editor_selection_mode_v2", null))
        } else if (prefs.getBoolean("editor_selection_pro_v1", false)) {
            SelectionMode.POLYGON
        } else {
            SelectionMode.TWO_CORNERS
        }
        return if (mode == SelectionMode.CHUNKS && !allowChunks) SelectionMode.TWO_CORNERS else mode
    }

    @JvmStatic
    fun isSelectionPerimeterEnabled(context: Context): Boolean =
        prefs(context).getBoolean("editor_selection_perimeter_v1", false)

    /** The number typed into a coordinate field; null when it is not a finite number. */
    @JvmStatic
    fun parseFloatInput(input: EditText): Float? =
        input.text.toString().trim().replace(',', '.').toFloatOrNull()?.takeIf { it.isFinite() }

    /** A row "label: [number]" appended to content; the field starts with the initial value. */
    @JvmStatic
    fun createNumberInputRow(context: Context, density: Float, content: LinearLayout, label: String, initial: Float): EditText {
        val row = LinearLayout(context)
        row.orientation = LinearLayout.HORIZONTAL
        val name = TextView(context)
        name.text = label
        name.minWidth = (32 * density).toInt()
        val input = EditText(context)
        input.inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL or InputType.TYPE_NUMBER_FLAG_SIGNED
        input.setText(String.format(Locale.US, "%.1f", initial))
        row.addView(name)
        row.addView(input, LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f))
        content.addView(row)
        return input
    }

    /** Shakes the locked control that the holder names, so a tap on it shows that it cannot change now. */
    @JvmStatic
    fun animateLockedControl(holder: Ref.ObjectRef<*>) {
        val view = holder.element as? View ?: return
        ObjectAnimator.ofFloat(view, View.TRANSLATION_X, 0f, -8f, 8f, -4f, 4f, 0f).setDuration(300L).start()
    }

    /** The label of the render radius bar: the radius in chunks, or "auto" while the bar is off. */
    @JvmStatic
    fun updateRenderRadiusLabel(seekBar: SeekBar, label: TextView, context: Context, enabled: Boolean) {
        // The seek bar is off while the automatic radius is chosen; a locked control shows dimmed.
        label.text = if (seekBar.isEnabled) {
            (seekBar.progress + MIN_RENDER_RADIUS).toString()
        } else {
            context.getString(R.string.render_radius_auto)
        }
        label.alpha = if (enabled) 1f else 0.5f
    }

    /** The same, with the control's lock flag as the settings dialog keeps it. */
    fun updateRenderRadiusLabel(seekBar: SeekBar, label: TextView, context: Context, enabled: kotlin.jvm.internal.Ref.BooleanRef) =
        updateRenderRadiusLabel(seekBar, label, context, enabled.element)

    /** The analytics fields of an editor start, from the intent that opened it. */
    @JvmStatic
    @JvmOverloads
    fun buildEditorAnalyticsBundle(intent: Intent, surface: String? = null): Bundle {
        val bundle = Bundle()
        intent.getStringExtra("editor_flow_id")?.let { bundle.putString("editor_flow_id", it) }
        intent.getStringExtra("editor_source")?.let { bundle.putString("editor_source", it) }
        intent.getStringExtra("buildingKey")?.ifBlank { null }?.let { bundle.putString("building_key", it.take(80)) }
        intent.getStringExtra("buildingFlow")?.ifBlank { null }?.let { bundle.putString("building_flow", it) }
        intent.getStringExtra("buildingEditorCatalogSource")?.let { bundle.putString("catalog_source", it) }
        surface?.let { bundle.putString("surface", it) }
        return bundle
    }

    /** Opens the engine on the building of intent for editing, from source (a menu or screen). */
    @JvmStatic
    fun openBuildingEditor(activity: Activity, intent: Intent, source: String) {
        intent.setClass(activity, MainActivity::class.java)
        intent.putExtra("mode", EditorMode.BUILDING_EDITING)
        intent.putExtra("editor_source", source)
        if (intent.getStringExtra("editor_flow_id") == null) {
            intent.putExtra("editor_flow_id", UUID.randomUUID().toString())
        }
        activity.startActivity(intent)
    }

    /**
     * Runs then behind the interstitial ad gate of placement (the ad shows when one is loaded and no cooldown or
     * ad-free time holds). A gate the activity already passed for gateKey, also before a configuration change,
     * runs then at once.
     */
    @JvmStatic
    fun runAfterAd(activity: ComponentActivity, gateKey: String, placement: String, params: Bundle, then: Runnable) {
        val gates = ViewModelProvider(activity)[AdGateViewModel::class.java].passedGates
        if (!gates.add(gateKey)) {
            then.run()
            return
        }
        AdsSingleton.showInterstitialAd(activity, Refreshable { then.run() }, null, placement, params)
    }

    /** The staged request to export the world of the edit marked by id. */
    @JvmStatic
    fun getExportRequestFile(context: Context, id: String): File {
        // Throws on anything but a UUID, so the id is always a plain file name.
        UUID.fromString(id)
        return File(File(context.noBackupFilesDir, EXPORT_REQUESTS), "$id.json")
    }

    /**
     * Stages a request to export the world of the edit marked by id: the intent that opened it, the archive, and
     * whether the export starts as soon as the export screen shows.
     */
    @JvmStatic
    fun writeExportRequest(context: Context, id: String, source: Intent, archivePath: String?, immediate: Boolean) {
        val file = getExportRequestFile(context, id)
        file.parentFile?.mkdirs()
        val request = JSONObject()
            .put("source", source.toUri(0))
            .put("archive", archivePath ?: "")
            .put("immediate", immediate)
            .put("createdAt", System.currentTimeMillis())
        val temp = File(file.parentFile, "${file.name}.tmp")
        temp.writeText(request.toString())
        if (!temp.renameTo(file)) {
            temp.delete()
            error("export_request_write_failed")
        }
    }

    /** Drops the requests (and their archives) made for the world at uri, once it was handed on. */
    @JvmStatic
    fun cleanupStaleExportRequests(context: Context, uri: String) {
        val files = File(context.noBackupFilesDir, EXPORT_REQUESTS).listFiles().orEmpty()
        for (file in files.filter { it.extension == "json" }) {
            val request = runCatching { JSONObject(file.readText()) }.getOrNull()
            val archive = request?.optString("archive").orEmpty()
            if (request == null || archive == uri || (archive.isNotEmpty() && File(archive).toURI().toString() == uri)) {
                if (archive.isNotEmpty()) File(archive).delete()
                file.delete()
            }
        }
    }

    /**
     * Deletes the export requests and the editor's exported archives, but those of the edits in keepIds and the
     * archives in keepArchives.
     */
    @JvmStatic
    fun cleanupEditorExports(context: Context, keepIds: Set<String>, keepArchives: Set<String>) {
        val files = File(context.noBackupFilesDir, EXPORT_REQUESTS).listFiles().orEmpty()
        for (file in files) {
            if (file.extension != "json") {
                file.delete()
                continue
            }
            if (file.nameWithoutExtension in keepIds) continue
            val archive = runCatching { JSONObject(file.readText()).optString("archive") }.getOrNull().orEmpty()
            if (archive.isNotEmpty() && archive !in keepArchives) File(archive).delete()
            file.delete()
        }
    }

    /**
     * The export request [uri] read through [body] (a suspend function of its stream), opened through [opener] with
     * [resolver] for [fragment]'s screen; when [timeoutMs] passes first, the open is cancelled, flagRef is set and null comes
     * back. Its frame is ResumingContinuation.
     */
    @Suppress("UNCHECKED_CAST")
    fun readExportWithTimeout(fragment: androidx.fragment.app.Fragment?, opener: SafFileOpener?, resolver: android.content.ContentResolver?,
                              uri: android.net.Uri?, body: (suspend (java.io.InputStream) -> Any?)?, timeoutMs: Long,
                              continuation: kotlin.coroutines.Continuation<Any?>): Any? {
        val resumed = (continuation as? ResumingContinuation)?.takeIf { it.label < 0 }
        if (resumed != null) return resumedValue(resumed.result)
        val frame = ResumingContinuation(this, completionOf(continuation)).also {
            it.activity = fragment; it.screen = opener; it.body = body as Function2<*, *, *>?; it.token = timeoutMs
            it.flagRef = Ref.BooleanRef(); it.label = 1
        }
        val reader = checkNotNull(opener)
        return suspendStep(frame) {
            try {
                kotlinx.coroutines.withTimeout(timeoutMs) {
                    kotlinx.coroutines.runInterruptible(kotlinx.coroutines.Dispatchers.IO) { reader.openInputStream(resolver, uri) }
                        ?.use { checkNotNull(body)(it) }
                }
            } catch (timeout: kotlinx.coroutines.TimeoutCancellationException) {
                frame.flagRef?.element = true
                reader.cancel()
                null
            }
        }
    }

    /** The hint over the placement settings button (its "building_placement_v1" step; shown until the button is used). */
    @JvmStatic
    fun maybeShowSettingsHint(activity: MainActivity, button: View, building: Building) =
        GlUtil.bindPlacementControls(activity, null, null, null, null, button, false)

    // worlds: the export offer of the world editor's list (WorldsListTask kinds 1/2, DispatchTask kind 3)
    /**
     * Offers the newest staged export request (writeExportRequest) through the export offer dialog, unless the user
     * put the offer off ("later": ExportDialogFragment.markDismissed) on this screen.
     */
    @JvmStatic
    fun maybeShowExportOffer(activity: com.talderex.isometricviewer.WorldsListActivity) {
        val dismissed = ViewModelProvider(activity)[SavedStateHolderModel::class.java].handle.get<Boolean>("dismissed")
        if (dismissed == true) return
        val newest = File(activity.noBackupFilesDir, EXPORT_REQUESTS).listFiles().orEmpty()
            .filter { it.extension == "json" }.maxByOrNull { it.lastModified() } ?: return
        BuildingExporter.handleSavedWorldExport(activity, newest.nameWithoutExtension)
    }
}
