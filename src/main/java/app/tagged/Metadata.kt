package app.tagged

import com.talderex.isometricviewer.engine.Camera
import com.talderex.isometricviewer.engine.CornerSelectionDraft
import com.talderex.isometricviewer.engine.CuboidRenderer
import com.talderex.isometricviewer.engine.EditorCornerHandle
import com.talderex.isometricviewer.engine.ProjectedCornerHandle
import com.talderex.isometricviewer.engine.SelectionCorner
import kotlin.math.hypot
import kotlin.math.min
import matrix.Matrix4

/**
 * A holder that several classes were merged into; [kind] tells which one an instance is.
 *
 * Kind 4: the world editor's corner handles of the selection shown (IsometricEditorPresenter.markerState): the
 * [selection] they belong to, its eight corner blocks projected on the screen ([corners]), those in front of the
 * camera and on the screen ([visibleCorners]), and the one nearest the screen's centre, where the editor aims
 * ([hoveredCorner]); a tap drags that one. [renderer] draws them.
 *
 * Kind 12: a stored file's metadata (content type, cache control, disposition, encoding, language and the custom
 * map, each a TaggedValue that tells a value the user set from a default); the cuboid overlay's start, end, faces
 * and outline and the expanded ad's helper are slots the other callers fill.
 */
class Metadata @JvmOverloads constructor(@JvmField val kind: Int = 0) {
    @JvmField var contentType: Any? = null
    @JvmField var cacheControl: Any? = null
    @JvmField var contentDisposition: Any? = null
    @JvmField var contentEncoding: Any? = null
    @JvmField var contentLanguage: Any? = null
    @JvmField var customMetadata: Any? = null

    @JvmField var start: Any? = null
    @JvmField var end: Any? = null
    @JvmField var faces: List<*> = emptyList<Any?>()
    @JvmField var outline: List<*> = emptyList<Any?>()

    @JvmField var adHelper: Any? = null

    @JvmField var selection: CornerSelectionDraft? = null
    @JvmField var corners: List<ProjectedCornerHandle> = emptyList()
    @JvmField var visibleCorners: List<ProjectedCornerHandle> = emptyList()
    @JvmField var hoveredCorner: ProjectedCornerHandle? = null
    val renderer: CuboidRenderer by lazy { CuboidRenderer() }

    // catalog: the media player's queue tracker (dispatch7/TaskRunnable kind 27): the queue's items ([params]), the one
    // playing ([first]) and the one read ([last]), the player's current one found in the queue once ([resolved]), the
    // settings it is looked up with ([config]) and the item the queue was last bound to ([boundItem]).
    @JvmField var params: Any? = null
    @JvmField var first: Any? = null
    @JvmField var last: Any? = null
    @JvmField var resolved: Any? = null
    @JvmField var config: Any? = null
    @JvmField var boundItem: Any? = null

    /** Binds the queue to the session's current item. */
    fun bindTo(current: Any?) {
        boundItem = current
    }

    private val viewProjection = Matrix4()
    private val point = FloatArray(4)
    private val projected = FloatArray(4)

    init {
        if (kind == 12) {
            contentType = TaggedValue.wrap("")
            cacheControl = TaggedValue.wrap("")
            contentDisposition = TaggedValue.wrap("")
            contentEncoding = TaggedValue.wrap("")
            contentLanguage = TaggedValue.wrap("")
            customMetadata = TaggedValue.wrap(emptyMap<String, String>())
        }
    }

    /** Projects the corners of [current] (null: none) for a [width] x [height] screen seen through [camera]. */
    fun update(current: CornerSelectionDraft?, camera: Camera, width: Int, height: Int) {
        selection = current
        if (current == null || width <= 0 || height <= 0) {
            corners = emptyList()
            visibleCorners = corners
            hoveredCorner = null
            return
        }
        System.arraycopy(camera.projection.multiply(camera.view).values, 0, viewProjection.values, 0, 16)
        val xs = intArrayOf(current.minX, current.maxX)
        val ys = intArrayOf(current.minY, current.maxY)
        val zs = intArrayOf(current.minZ, current.maxZ)
        val all = ArrayList<ProjectedCornerHandle>(8)
        val visible = ArrayList<ProjectedCornerHandle>(8)
        for (i in 0 until 2) for (j in 0 until 2) for (k in 0 until 2) {
            val corner = SelectionCorner(xs[i], ys[j], zs[k])
            val opposite = SelectionCorner(xs[1 - i], ys[1 - j], zs[1 - k])
            // The handle sits at the block's centre, 32 world units a block.
            val handle = EditorCornerHandle(corner, opposite, corner.x + 0.5f, corner.y + 0.5f, corner.z + 0.5f)
            point[0] = handle.x * 32f; point[1] = handle.y * 32f; point[2] = handle.z * 32f; point[3] = 1f
            android.opengl.Matrix.multiplyMV(projected, 0, viewProjection.values, 0, point, 0)
            val w = projected[3]
            val screenX = (projected[0] / w + 1f) * 0.5f * width
            val screenY = (1f - projected[1] / w) * 0.5f * height
            val projectedHandle = ProjectedCornerHandle(handle, screenX, screenY, projected[2] / w)
            all.add(projectedHandle)
            // Behind the camera (w <= 0) or off the screen, a handle cannot be aimed at.
            if (w > 0f && screenX in 0f..width.toFloat() && screenY in 0f..height.toFloat()) visible.add(projectedHandle)
        }
        corners = all
        visibleCorners = visible
        // Aimed at: the visible handle nearest the centre, within a tenth of the screen's smaller side.
        val reach = min(width, height) * 0.1f
        hoveredCorner = visible.filter { hypot(it.cornerX - width / 2f, it.cornerY - height / 2f) <= reach }
            .minByOrNull { hypot(it.cornerX - width / 2f, it.cornerY - height / 2f) }
    }

    companion object {
        /**
         * The player's current item in the queue ([params]): the session's current item when the queue holds it,
         * else the one playing ([first]); null for an empty queue.
         */
        @JvmStatic
        fun resolve(player: Any?, params: List<*>, first: Any?, config: Any?): Any? {
            if (params.isEmpty()) return null
            val current = (player as? playback.Session)?.current()
            return params.firstOrNull { it != null && it == current } ?: first
        }
    }
}
