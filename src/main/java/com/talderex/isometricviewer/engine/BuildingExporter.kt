package com.talderex.isometricviewer.engine

import android.widget.RadioButton
import android.widget.RadioGroup
import java.io.File
import kotlin.jvm.internal.Ref

/** Saved-building checks, reduced to what the add-on export calls (the engine part holds the whole). */
object BuildingExporter {
    private val CHUNK_FILE_NAME = Regex("^-?\\d+_-?\\d+(_-?\\d+)?$")

    /**
     * A saved building is a folder of chunk files named "x_z" or "x_y_z", or one file: its BuildingInspection (the
     * status, whether its folder and itself exist, its kind, a file's size and a folder's entry count).
     */
    @JvmStatic
    fun inspectSavedWorld(folder: String?, name: String?): BuildingInspection {
        val source = if (folder.isNullOrBlank() || name.isNullOrBlank()) null else File(folder, name)
        val files = source?.takeIf { it.isDirectory }?.listFiles()
        val status = when {
            source == null -> BuildingStatus.INPUT_MISSING
            !source.exists() -> BuildingStatus.SOURCE_MISSING
            !source.canRead() || source.isDirectory && files == null -> BuildingStatus.SOURCE_UNREADABLE
            files != null && files.isEmpty() -> BuildingStatus.EMPTY_DIRECTORY
            files != null && files.none { it.isFile && CHUNK_FILE_NAME.matches(it.name) } -> BuildingStatus.NO_CHUNK_FILES
            files == null && source.length() == 0L -> BuildingStatus.EMPTY_MONOLITH
            else -> BuildingStatus.READY
        }
        val kind = when {
            source == null || !source.exists() -> "missing"
            source.isDirectory -> "directory"
            else -> "file"
        }
        return BuildingInspection(status, source?.parentFile?.exists() == true, source?.exists() == true, kind,
            if (kind == "file") source!!.length() else 0L, files?.size ?: 0)
    }

    /**
     * A locked dimension choice snaps back: the radio button of the stored dimension is checked again ("nether",
     * "end", any other tag the overworld), with the guard raised so the group's listener takes it as a plain store.
     */
    @JvmStatic
    fun revertDimension(group: RadioGroup, target: Ref.ObjectRef<Any?>, guard: Ref.BooleanRef, view: Ref.ObjectRef<Any?>) =
        recheck(group, guard) { tag ->
            target.element == when (tag) { "nether" -> Dimension.NETHER; "end" -> Dimension.END; else -> Dimension.OVERWORLD }
        }

    /** A locked option snaps back to the button whose tag is the stored option. */
    @JvmStatic
    fun revertOption(group: RadioGroup, target: Ref.ObjectRef<Any?>, guard: Ref.BooleanRef, view: Ref.ObjectRef<Any?>) =
        recheck(group, guard) { tag -> tag == target.element }

    private fun recheck(group: RadioGroup, guard: Ref.BooleanRef, stored: (String) -> Boolean) {
        val button = (0 until group.childCount).map { group.getChildAt(it) }
            .firstOrNull { it is RadioButton && (it.tag as? String)?.let(stored) == true } ?: return
        val locked = guard.element
        guard.element = true
        group.check(button.id)
        guard.element = locked
    }

    /**
     * The building the engine shows opened again in the building editor (the review's and the placement's settings:
     * [source] says which); [flags] go on the editor's intent (2 lets it write the building's document).
     */
    @JvmStatic
    fun openBuildingEditorFromActivity(activity: android.app.Activity, source: String, flags: Int) =
        PlacementSettingsUi.openBuildingEditor(activity, android.content.Intent(activity.intent).addFlags(flags), source)

    /**
     * The add-on hint (kind 3) raised its button: its alpha and elevation go back to [alpha] and [elevation] when the hint
     * closes itself (7 s after it shows).
     */
    @JvmStatic
    fun scheduleButtonRestore(kind: Int, button: android.view.View, alpha: Float, elevation: Float) {
        button.postDelayed({
            button.alpha = alpha
            button.elevation = elevation
        }, 7000L)
    }

    // internals: the editor's controls keep clear of the window insets (CallbackRunnable2 kind 6, posted with the insets)
    @JvmField
    val layoutInstance = this

    fun layoutEditorControls(activity: MainActivity, mode: Int, insets: app.insets.InsetValues) {
        activity.findViewById<android.view.View>(com.talderex.buildingsformcpe.R.id.root_layout)
            ?.setPadding(insets.left, insets.top, insets.right, insets.bottom)
    }
}
