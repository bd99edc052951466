package app.actions

import android.content.res.Resources
import android.opengl.GLES20
import android.view.View
import android.widget.PopupWindow

import app.dispatch3.q_2
import app.dispatch3.w_2

import com.applovin.mediation.MaxMediatedNetworkInfo
import com.talderex.buildingsformcpe.R
import com.talderex.isometricviewer.addon.PreviewFrameCube
import com.talderex.isometricviewer.engine.MainActivity
import com.talderex.isometricviewer.engine.ResourcesManager
import com.talderex.isometricviewer.engine.ResourcesManagerProvider
import com.talderex.isometricviewer.engine.BuildingViewerScreen
import com.talderex.isometricviewer.engine.RenderFrame
import com.talderex.isometricviewer.engine.FrameContext
import com.talderex.isometricviewer.engine.BuildingExporter

import ct.o_2

import java.io.File
import java.util.ArrayList
import java.util.Collections

import q8.t_2

/**
 * One-argument callback whose behaviour is selected by [action].
 */
class UiActionFunction : (Any?) -> Any? {

    @JvmField
    val action: Int

    constructor(owner: DailyPrefs) {
        action = 0
    }

    override fun invoke(o: Any?): Any? {
        return when (action) {
            // Keeps only set entries that contain today's id. Each kept set is cut down to just
            // today and counted, and any other set is removed. For example, two sets with one
            // holding today give one removal and a count of 1.
            0 -> {
                val prefs = o as q4.a_2
                val countKey = DailyPrefs.countKey
                val entries = prefs.a()
                val storage = prefs.a
                var count = 0L
                for (entry in entries.entries) {
                    // Non-set entries, such as the Long stored under countKey, are skipped and
                    // left as they are.
                    if (entry.value !is Set<*>) {
                        continue
                    }
                    @Suppress("UNCHECKED_CAST")
                    val key = entry.key as q4.d_2<Any?>
                    val ids = entry.value as Set<*>
                    // today is read again for each entry, so a run across a day boundary can test
                    // sets against different days.
                    val today = DailyPrefs.dayOf(System.currentTimeMillis())
                    if (!ids.contains(today)) {
                        prefs.b()
                        storage.remove(key)
                        continue
                    }
                    prefs.c(key, java.util.Set.of(today))
                    count += 1L
                }
                // A zero count removes countKey instead of storing 0.
                if (count == 0L) {
                    prefs.b()
                    storage.remove(countKey)
                } else {
                    prefs.c(countKey, count)
                }
                null
            }
            1 -> {
                val client = o as bs.e_2
                client.g.f(ks.f_2.j, bs.c_2(3, null, 1))
                val pipeline: ws.d_2 = client.h
                val phase: ci.c_2 = ls.a_2.k
                pipeline.f(phase, hs.l_2(client, null))
                pipeline.f(phase, bs.c_2(3, null, 2))
                Unit
            }
            2 -> Unit
            3 -> Unit
            // Masks uiMode with UI_MODE_NIGHT_MASK (0x30) and compares with UI_MODE_NIGHT_YES
            // (0x20 = 32), so this is true in night mode.
            4 -> ((o as Resources).configuration.uiMode and 0x30) == 32
            5 -> (o as MaxMediatedNetworkInfo).name
            // Two lowercase hex digits per byte. A negative byte is shown unsigned, so -1 gives
            // "ff".
            6 -> "%02x".format(o as Byte)
            7 -> (o as Throwable).cause
            8 -> (o as Throwable).message
            9 -> w_2.W0((o as au.k).c())
            10 -> "%02x".format(o as Byte)
            11 -> {
                // All six faces get uv [0,0] with uv_size [16,16]. The text then passes through
                // q_2.D0 and q_2.C0 with a ten-space argument.
                val cube = o as PreviewFrameCube
                val originX = cube.originX
                val originY = cube.originY
                val originZ = cube.originZ
                val sizeX = cube.sizeX
                val sizeY = cube.sizeY
                val sizeZ = cube.sizeZ
                val builder = t_2.q(originX, originY,
                        "\n                    {\n                      \"origin\": [", ", ", ", ")
                t_2.v(builder, originZ, "],\n                      \"size\": [", sizeX, ", ")
                q_2.C0(q_2.D0(builder.append(sizeY).append(", ").append(sizeZ)
                        .append("],\n                      \"uv\": {\"north\":{\"uv\":[0,0],\"uv_size\":[16,16]},\"south\":{\"uv\":[0,0],\"uv_size\":[16,16]},\"east\":{\"uv\":[0,0],\"uv_size\":[16,16]},\"west\":{\"uv\":[0,0],\"uv_size\":[16,16]},\"up\":{\"uv\":[0,0],\"uv_size\":[16,16]},\"down\":{\"uv\":[0,0],\"uv_size\":[16,16]}}\n                    }\n                ")
                        .toString()), "          ")
            }
            12 -> {
                val renderFrame: RenderFrame = (o as FrameContext).frame
                renderFrame.zoomed = false
                // The projection is rebuilt only when fov actually changes back to 67.
                if (renderFrame.fov != 67.0f) {
                    renderFrame.fov = 67.0f
                    renderFrame.updateProjection()
                }
                Unit
            }
            13 -> {
                // Same as action 18, plus refresh().
                val renderFrame: RenderFrame = (o as FrameContext).frame
                renderFrame.farLimited = false
                renderFrame.far = 50000.0f
                renderFrame.updateProjection()
                renderFrame.refresh()
                Unit
            }
            14 -> (o as File).isFile
            15 -> "%02x".format(o as Byte)
            16 -> (o as File).isFile
            17 -> "%02x".format(o as Byte)
            18 -> {
                val renderFrame: RenderFrame = (o as FrameContext).frame
                renderFrame.farLimited = false
                renderFrame.far = 50000.0f
                renderFrame.updateProjection()
                Unit
            }
            19 -> {
                val manager: ResourcesManager = ResourcesManagerProvider.instance()
                val program: Number? = manager.program
                // With no program, no GL call is made. GL calls must run on the thread that holds
                // the context.
                if (program != null) {
                    GLES20.glUseProgram(program.toInt())
                    GLES20.glUniform1f(manager.lowerBoundUniform, -200000.0f)
                    GLES20.glUniform1f(manager.upperBoundUniform, 200000.0f)
                }
                Unit
            }
            20 -> {
                val mainActivity = o as MainActivity
                mainActivity.showReviewMode(false)
                val ids = BuildingViewerScreen.reviewViewIds
                // Exactly 15 ids are read, so reviewViewIds needs at least 15 entries.
                for (index in 0 until 15) {
                    val view = mainActivity.findViewById<View>(ids[index])
                    if (view != null) {
                        view.visibility = View.GONE
                    }
                }
                BuildingExporter.popupShown = false
                // Any Throwable from dismiss is swallowed, so the reference and the listeners
                // below are still reset.
                try {
                    val popupWindow: PopupWindow? = BuildingExporter.popup
                    if (popupWindow != null) {
                        popupWindow.dismiss()
                    }
                } catch (e: Throwable) {
                }
                BuildingExporter.popup = null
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
            // A new list on each call. Iterating it still needs a manual lock on the list.
            21 -> Collections.synchronizedList(ArrayList<Any?>())
            22 -> (o as o_2).d as Comparable<*>?
            23 -> (o as o_2).e as Comparable<*>?
            24 -> (o as File).isFile
            25 -> "%02x".format(o as Byte)
            26 -> {
                val file = o as File
                // The "LOCK" match is case-sensitive.
                file.isFile && file.name != "LOCK"
            }
            27 -> "%02x".format(o as Byte)
            28 -> (o as File).isFile
            else -> (o as File).isFile
        }
    }

    /**
     * Action 0 comes from the DailyPrefs constructor. Values above 28 take the else branch, which
     * tests isFile.
     */
    constructor(action: Int) {
        this.action = action
    }
}
