package app.tagged

import android.opengl.Matrix
import com.talderex.isometricviewer.engine.Camera
import com.talderex.isometricviewer.engine.CornerSelectionDraft
import com.talderex.isometricviewer.engine.CuboidRenderer
import com.talderex.isometricviewer.engine.EditorCornerHandle
import com.talderex.isometricviewer.engine.ProjectedCornerHandle
import com.talderex.isometricviewer.engine.SelectionCorner
import kotlin.math.max
import kotlin.math.min

/**
 * A merged holder, written from its callers: kind 12 is a stored file's metadata (content type, cache control,
 * disposition, encoding, language and the custom map, each a TaggedValue that tells a value the user set from a
 * default); kind 4 is the world editor's corner markers (the selection they were made for, its corner handles
 * projected to the screen, those on screen and the one under the pointer, drawn with their own renderer); the cuboid
 * overlay's start, end, faces and outline and the expanded ad's helper are slots the other callers fill.
 */
class Metadata() {
    @JvmField var kind = 0

    @JvmField var contentType: Any? = null
    @JvmField var cacheControl: Any? = null
    @JvmField var contentDisposition: Any? = null
    @JvmField var contentEncoding: Any? = null
    @JvmField var contentLanguage: Any? = null
    @JvmField var customMetadata: Any? = null

    @JvmField var selection: CornerSelectionDraft? = null
    @JvmField var corners: List<ProjectedCornerHandle> = emptyList()
    @JvmField var visibleCorners: List<ProjectedCornerHandle> = emptyList()
    @JvmField var hoveredCorner: ProjectedCornerHandle? = null
    val renderer by lazy { CuboidRenderer() }

    @JvmField var start: Any? = null
    @JvmField var end: Any? = null
    @JvmField var faces: List<*> = emptyList<Any?>()
    @JvmField var outline: List<*> = emptyList<Any?>()

    @JvmField var adHelper: Any? = null

    constructor(kind: Int) : this() {
        this.kind = kind
        if (kind == 12) {
            contentType = TaggedValue.wrap("")
            cacheControl = TaggedValue.wrap("")
            contentDisposition = TaggedValue.wrap("")
            contentEncoding = TaggedValue.wrap("")
            contentLanguage = TaggedValue.wrap("")
            customMetadata = TaggedValue.wrap(emptyMap<String, String>())
        }
    }

    /**
     * Kind 4: the eight corners of the selection's box as handles (each with its diagonal opposite, which stays
     * fixed while the corner is dragged), projected through the camera onto a width x height screen; the visible
     * ones lie in front of the camera and on the screen. With no selection the markers are cleared.
     */
    fun update(selection: CornerSelectionDraft?, camera: Camera, width: Int, height: Int) {
        if (selection == null) {
            this.selection = null
            corners = emptyList()
            visibleCorners = corners
            hoveredCorner = null
            return
        }
        if (selection != this.selection) {
            this.selection = selection
            hoveredCorner = null
        }
        val viewProjection = FloatArray(16)
        Matrix.multiplyMM(viewProjection, 0, camera.projection.values, 0, camera.view.values, 0)
        val xs = intArrayOf(min(selection.first.x, selection.end.x), max(selection.first.x, selection.end.x))
        val ys = intArrayOf(min(selection.first.y, selection.end.y), max(selection.first.y, selection.end.y))
        val zs = intArrayOf(min(selection.first.z, selection.end.z), max(selection.first.z, selection.end.z))
        val projected = ArrayList<ProjectedCornerHandle>(8)
        val visible = ArrayList<ProjectedCornerHandle>(8)
        val point = FloatArray(4)
        val clip = FloatArray(4)
        for (i in 0..1) for (j in 0..1) for (k in 0..1) {
            val corner = SelectionCorner(xs[i], ys[j], zs[k])
            val opposite = SelectionCorner(xs[1 - i], ys[1 - j], zs[1 - k])
            val x = corner.x + 0.5f
            val y = corner.y + 0.5f
            val z = corner.z + 0.5f
            point[0] = x; point[1] = y; point[2] = z; point[3] = 1f
            Matrix.multiplyMV(clip, 0, viewProjection, 0, point, 0)
            val w = clip[3]
            val screenX = (clip[0] / w + 1f) * 0.5f * width
            val screenY = (1f - clip[1] / w) * 0.5f * height
            val handle = ProjectedCornerHandle(EditorCornerHandle(corner, opposite, x, y, z), screenX, screenY, clip[2] / w)
            projected.add(handle)
            if (w > 0f && screenX in 0f..width.toFloat() && screenY in 0f..height.toFloat()) {
                visible.add(handle)
            }
        }
        corners = projected
        visibleCorners = visible
        val hovered = hoveredCorner
        if (hovered != null) {
            hoveredCorner = visible.firstOrNull { it.handle == hovered.handle }
        }
    }
}
