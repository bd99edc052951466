/*
 * Applies one of 29 numbered actions, or a fallback, to a single argument. The actions prune
 * day-stamped sets in preferences, format bytes as hex, read exceptions and file flags, build a
 * JSON cube fragment, switch the camera to perspective, set shader cutoffs and tear down the
 * review screen. The number is fixed at construction. invoke casts its argument to the type its
 * branch expects and throws on a mismatch. Actions 2 and 3 do nothing, and every number above 28
 * falls back to a regular-file test.
 */
package app.actions

import android.content.res.Resources
import android.opengl.GLES20
import android.view.View
import android.widget.PopupWindow

import app.dispatch3.w_2

import com.applovin.mediation.MaxMediatedNetworkInfo
import com.talderex.buildingsformcpe.R
import com.talderex.isometricviewer.addon.PreviewFrameCube
import com.talderex.isometricviewer.engine.MainActivity
import com.talderex.isometricviewer.engine.ResourcesManager
import com.talderex.isometricviewer.engine.BuildingViewerScreen
import com.talderex.isometricviewer.engine.EngineRenderer as FrameContext
import com.talderex.isometricviewer.engine.Camera
import com.talderex.isometricviewer.engine.PlacementSettingsUi

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import io.ktor.client.HttpClient
import io.ktor.client.plugins.defaultTransformers

import java.io.File
import java.util.ArrayList
import java.util.Collections

/**
 * One-argument callback whose behaviour is selected by [action].
 */
class UiActionFunction : (Any?) -> Any? {

    @JvmField
    val action: Int

    /**
     * owner is not kept; this form builds action 0.
     */
    constructor(owner: DailyPrefs) {
        action = 0
    }

    override fun invoke(o: Any?): Any? {
        return when (action) {
            // Keeps only today's stamp in each Set-valued entry and counts the entries kept.
            // Example: A = {d1, today} and B = {d1} leave A = {today}, remove B and store 1 under
            // countKey. When no set survives, countKey is removed rather than set to 0. countKey
            // itself holds a Long, so the loop skips it.
            0 -> {
                val prefs = o as MutablePreferences
                val countKey = DailyPrefs.countKey
                val entries = prefs.asMap()
                var count = 0L
                for (entry in entries.entries) {
                    if (entry.value !is Set<*>) {
                        continue
                    }
                    @Suppress("UNCHECKED_CAST")
                    val key = entry.key as Preferences.Key<Any?>
                    val ids = entry.value as Set<*>
                    val today = DailyPrefs.dayOf(System.currentTimeMillis())
                    if (!ids.contains(today)) {
                        prefs.remove(key)
                        continue
                    }
                    // Set.of gives an immutable one-element set.
                    prefs[key] = java.util.Set.of(today)
                    count += 1L
                }
                if (count == 0L) {
                    prefs.remove(countKey)
                } else {
                    prefs[countKey] = count
                }
                null
            }
            1 -> {
                (o as HttpClient).defaultTransformers()
                Unit
            }
            2 -> Unit
            3 -> Unit
            // 0x30 is Configuration.UI_MODE_NIGHT_MASK and 32 is UI_MODE_NIGHT_YES, so this is
            // true only in night mode.
            4 -> ((o as Resources).configuration.uiMode and 0x30) == 32
            5 -> (o as MaxMediatedNetworkInfo).name
            // Gives two lowercase hex digits per byte, and a negative byte prints unsigned, so -1
            // gives ff and 10 gives 0a; actions 10, 15, 17, 25 and 27 do the same.
            6 -> "%02x".format(o as Byte)
            // Returns the cause, or null when there is none; action 8 reads the message the same
            // way.
            7 -> (o as Throwable).cause
            8 -> (o as Throwable).message
            9 -> w_2.W0((o as au.k).c())
            10 -> "%02x".format(o as Byte)
            11 -> {
                // All six faces get uv [0,0] with uv_size [16,16]. The text then passes through
                // trimIndent and then prependIndent with ten spaces.
                val cube = o as PreviewFrameCube
                // The raw text has a leading empty line, a trailing blank line and a shared
                // 20-space margin; trimIndent drops all three, leaving the braces at column 0 and
                // the inner lines at 2, and prependIndent then shifts every line right by ten
                // spaces.
                val originX = cube.originX
                val originY = cube.originY
                val originZ = cube.originZ
                val sizeX = cube.sizeX
                val sizeY = cube.sizeY
                val sizeZ = cube.sizeZ
                val builder = StringBuilder("\n                    {\n                      \"origin\": [")
                        .append(originX).append(", ").append(originY).append(", ")
                builder.append(originZ).append("],\n                      \"size\": [").append(sizeX).append(", ")
                (builder.append(sizeY).append(", ").append(sizeZ)
                        .append("],\n                      \"uv\": {\"north\":{\"uv\":[0,0],\"uv_size\":[16,16]},\"south\":{\"uv\":[0,0],\"uv_size\":[16,16]},\"east\":{\"uv\":[0,0],\"uv_size\":[16,16]},\"west\":{\"uv\":[0,0],\"uv_size\":[16,16]},\"up\":{\"uv\":[0,0],\"uv_size\":[16,16]},\"down\":{\"uv\":[0,0],\"uv_size\":[16,16]}}\n                    }\n                ")
                        .toString()).trimIndent().prependIndent("          ")
            }
            // Switches to perspective with a 67-degree field of view.
            12 -> {
                val renderFrame: Camera = (o as FrameContext).camera
                renderFrame.orthographic = false
                // The projection is rebuilt even when fov is already 67, since leaving orthographic
                // mode changes it too.
                if (renderFrame.fovDegrees != 67.0f) {
                    renderFrame.fovDegrees = 67.0f
                }
                renderFrame.updateProjection()
                Unit
            }
            13 -> {
                // Same as action 18, plus updateView().
                val renderFrame: Camera = (o as FrameContext).camera
                renderFrame.orthographic = false
                renderFrame.farPlane = 50000.0f
                renderFrame.updateProjection()
                renderFrame.updateView()
                Unit
            }
            // Actions 14, 16, 24, 28 and the fallback run the same regular-file test, and action
            // 26 also excludes files named LOCK.
            14 -> (o as File).isFile
            15 -> "%02x".format(o as Byte)
            16 -> (o as File).isFile
            17 -> "%02x".format(o as Byte)
            18 -> {
                val renderFrame: Camera = (o as FrameContext).camera
                renderFrame.orthographic = false
                renderFrame.farPlane = 50000.0f
                renderFrame.updateProjection()
                Unit
            }
            // Does nothing when litProgram is null. glUseProgram comes first because glUniform1f
            // writes to the program currently in use, and the two cutoffs are set to -200000 and
            // 200000.
            19 -> {
                val manager: ResourcesManager = ResourcesManager.current()
                val program: Number? = manager.litProgram
                if (program != null) {
                    GLES20.glUseProgram(program.toInt())
                    GLES20.glUniform1f(manager.litCutoffBottom, -200000.0f)
                    GLES20.glUniform1f(manager.litCutoffTop, 200000.0f)
                }
                Unit
            }
            // Leaves review mode: hides the listed review views, clears the hint flag, dismisses
            // the popup and detaches the click listeners of five buttons. Each lookup is
            // null-checked, so absent views are skipped.
            20 -> {
                val mainActivity = o as MainActivity
                mainActivity.showReviewMode(false)
                val ids = BuildingViewerScreen.REVIEW_VIEW_IDS
                // Exactly 15 ids are read, so REVIEW_VIEW_IDS needs at least 15 entries.
                for (index in 0 until 15) {
                    val view = mainActivity.findViewById<View>(ids[index])
                    if (view != null) {
                        view.visibility = View.GONE
                    }
                }
                PlacementSettingsUi.addonHintShowing = false
                // A throw from dismiss is swallowed so the teardown continues, and popup is
                // cleared either way.
                try {
                    val popupWindow: PopupWindow? = PlacementSettingsUi.popup
                    if (popupWindow != null) {
                        popupWindow.dismiss()
                    }
                } catch (e: Throwable) {
                }
                PlacementSettingsUi.popup = null
                val pictureInPictureBtn = mainActivity.findViewById<View>(R.id.reviewPictureInPictureBtn)
                if (pictureInPictureBtn != null) {
                    pictureInPictureBtn.setOnClickListener(null)
                }
                val installAddonBtn = mainActivity.findViewById<View>(R.id.reviewInstallAddonBtn)
                if (installAddonBtn != null) {
                    installAddonBtn.setOnClickListener(null)
                }
                val placementSettingsBtn = mainActivity.findViewById<View>(R.id.reviewPlacementSettingsBtn)
                if (placementSettingsBtn != null) {
                    placementSettingsBtn.setOnClickListener(null)
                }
                val cancelBtn = mainActivity.findViewById<View>(R.id.reviewCancelBtn)
                if (cancelBtn != null) {
                    cancelBtn.setOnClickListener(null)
                }
                val doneBtn = mainActivity.findViewById<View>(R.id.reviewDoneBtn)
                if (doneBtn != null) {
                    doneBtn.setOnClickListener(null)
                }
                Unit
            }
            // Builds a fresh list on each call whose methods are synchronized; iterating it still
            // needs the caller to hold its lock.
            21 -> Collections.synchronizedList(ArrayList<Any?>())
            // Actions 22 and 23 return the pair's first and second element; an element that is not
            // Comparable makes the cast throw.
            22 -> (o as Pair<*, *>).first as Comparable<*>?
            23 -> (o as Pair<*, *>).second as Comparable<*>?
            24 -> (o as File).isFile
            25 -> "%02x".format(o as Byte)
            26 -> {
                val file = o as File
                // True for regular files except one named exactly LOCK; the name check is
                // case-sensitive.
                file.isFile && file.name != "LOCK"
            }
            27 -> "%02x".format(o as Byte)
            28 -> (o as File).isFile
            else -> (o as File).isFile
        }
    }

    constructor(action: Int) {
        this.action = action
    }
}
