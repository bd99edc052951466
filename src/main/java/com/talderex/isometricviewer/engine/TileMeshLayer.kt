/*
 * Turns a list of world-space points into a grid of filled tiles and a footprint mesh for OpenGL,
 * and answers tile queries against that grid. setPoints stores the points and calls rebuild, which
 * cancels the running build and launches buildMesh on Dispatchers.Default once the previous job
 * has finished. buildMesh traces the polygon, or its convex hull, onto 32-unit tiles and fills the
 * interior. It publishes the grid fields under the layer's lock, then packs fill quads and outline
 * lines into a direct float buffer and a FootprintGeometry. getChunkMask and isFilledAtPoint read
 * the grid under the same lock; isReady and isIdle look at the points, the build job and meshData.
 */
package com.talderex.isometricviewer.engine

import android.opengl.GLES20
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.FloatBuffer
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.math.abs
import kotlin.math.floor
import kotlin.math.max
import kotlin.math.min
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.yield

class TileMeshLayer(@JvmField var allowAll: Boolean, @JvmField var polygonFill: Boolean) {

    @JvmField var vertexBuffer: FloatBuffer? = null
    @JvmField var fillVertexCount: Int = 0
    @JvmField var outlineVertexCount: Int = 0
    /**
     * Point list that may be read by a build coroutine while setPoints clears and refills it;
     * CopyOnWriteArrayList iterators work on a snapshot, so a concurrent change cannot break a
     * loop over it.
     */
    @JvmField val points = CopyOnWriteArrayList<Pair<Float, Float>>()
    /**
     * Holds one OpenGL buffer name in the array form glDeleteBuffers takes; -1 means no buffer is
     * held.
     */
    @JvmField val bufferHandle = IntArray(1).also { it[0] = -1 }
    @Volatile @JvmField var meshData = FootprintGeometry(FloatArray(0), FloatArray(0))
    @Volatile @JvmField var ready = false

    fun getVertexList(): ArrayList<Float> { val list = ArrayList<Float>(); for (p in points) list.addAll(listOf(p.first, p.second)); return list }
    /**
     * Converts the tile grid into inclusive chunk index ranges [minChunkX, maxChunkX, minChunkY,
     * maxChunkY] of 16 tiles each; floor keeps negative tiles right, so originX -1 gives chunk -1
     * rather than 0.
     */
    fun getBounds(): IntArray { if (cells == null || gridWidth == 0 || gridHeight == 0) return intArrayOf(0,0,0,0); return intArrayOf(floor(originX / 16.0).toInt(), floor((originX + gridWidth - 1) / 16.0).toInt(), floor(originY / 16.0).toInt(), floor((originY + gridHeight - 1) / 16.0).toInt()) }
    fun getChunkMask(chunkX: Int, chunkY: Int, outline: Boolean): BooleanArray? { synchronized(this) {
        val r = if (outline) edges ?: return null else cells ?: return null
        // sx and sy are the chunk's first tile relative to the grid origin; for example originX 5
        // and chunkX 1 give sx 11, so only chunk columns 0 up to w-12 fall inside the grid.
        val w = gridWidth; val h = gridHeight; val sx = chunkX*TILES_PER_CHUNK - originX; val sy = chunkY*TILES_PER_CHUNK - originY
        if (sx + TILES_PER_CHUNK - 1 < 0 || sx >= w || sy + TILES_PER_CHUNK - 1 < 0 || sy >= h) return null
        val mask = BooleanArray(TILES_PER_CHUNK*TILES_PER_CHUNK); var any = false
        // Only the overlap of chunk and grid is scanned; the mask is column-major (lx*16+ly),
        // while the grid is row-major (y*w+x).
        for (lx in max(0, -sx) until min(TILES_PER_CHUNK, w - sx)) { val gx = sx + lx; for (ly in max(0, -sy) until min(TILES_PER_CHUNK, h - sy)) { if (r.get((sy + ly)*w + gx)) { mask[lx*TILES_PER_CHUNK + ly] = true; any = true } } }
        // Returns null rather than an all-false mask when no tile in the chunk is set.
        return if (any) mask else null }
    }

    fun release() {
        buildJob?.cancel()
        // glDeleteBuffers needs the GL context to be current on the calling thread; resetting the
        // handle to -1 keeps a second call from deleting again.
        if (bufferHandle[0] != -1) { GLES20.glDeleteBuffers(1, bufferHandle, 0); bufferHandle[0] = -1 }
    }

    val isReady: Boolean get() = points.isNotEmpty() && isIdle && meshData.edges.isNotEmpty()
    /**
     * Counts as idle with no points even if a job object exists.
     */
    val isIdle: Boolean get() = points.isEmpty() || buildJob?.isActive != true

    fun isFreeAt(px: Float, py: Float): Boolean {
        // The range check rejects NaN and both infinities, since NaN fails every comparison.
        if (px !in -Float.MAX_VALUE..Float.MAX_VALUE || py !in -Float.MAX_VALUE..Float.MAX_VALUE) return false
        if (points.contains(px to py)) return false
        // While a build is running the grid may be stale, so any point not already listed counts
        // as free.
        return allowAll || !isIdle || !isFilledAtPoint(px, py)
    }

    // Whether the tile under the given world point is filled.
    fun isFilledAtPoint(px: Float, py: Float): Boolean { synchronized(this) {
        val r = cells ?: return false
        // World units map to 32-unit tiles and are shifted into grid space, so px -1 with originX
        // -1 lands on column 0.
        val tx = floor(px / 32.0).toInt() - originX
        val ty = floor(py / 32.0).toInt() - originY
        return if (tx in 0 until gridWidth && ty in 0 until gridHeight) r.get(ty * gridWidth + tx) else false }
    }

    /**
     * The grid fields below are written together inside synchronized(layer) at the end of a build,
     * so readers that take the same lock see a consistent set.
     */
    @Volatile var cells: IndexPredicate? = null
    @Volatile var edges: BooleanBitSet? = null
    @Volatile var originX = 0
    @Volatile var originY = 0
    @Volatile var gridWidth = 0
    @Volatile var gridHeight = 0
    @JvmField var pinCount = 0
    @JvmField var pendingCount = 0
    var buildJob: Job? = null

    fun setPoints(pts: List<Float>) {
        points.clear()
        for (pair in pts.chunked(2)) {
            // A trailing odd value is dropped, and pairs holding NaN or an infinity are skipped
            // because abs(it) <= MAX_VALUE is false for them.
            if (pair.size == 2 && pair.all { abs(it) <= Float.MAX_VALUE })
                points.add(pair[0] to pair[1])
        }
        rebuild()
    }

    /**
     * Clears meshData at once, snapshots the points and both flags, and passes allowAll and
     * polygonFill as buildMesh's third and fourth arguments; joining the cancelled job first keeps
     * two builds from writing the layer at the same time.
     */
    fun rebuild() { val previous = buildJob; previous?.cancel(); meshData = FootprintGeometry(FloatArray(0), FloatArray(0)); val pts = points.toList(); val ga = allowAll; val gf = polygonFill; buildJob = CoroutineScope(Dispatchers.Default).launch { previous?.join(); buildMesh(this@TileMeshLayer, pts, ga, gf) } }

    fun tryRelease() {
        // Evaluated before the counters and handle are reset, because the reset would hide what
        // was held.
        val needRebuild = pinCount > 0 || pendingCount > 0 || vertexBuffer != null || (buildJob?.isActive == true)

        bufferHandle[0] = -1; pinCount = 0; pendingCount = 0

        if (needRebuild && buildJob?.isActive != true) {
            rebuild()
        }
    }

    companion object {
        private const val TILE_SIZE = 32.0
        private const val TILES_PER_CHUNK = 16
        private const val CELL_TOP_Y = 10f

        private fun orientation(p: Pair<Float, Float>, q: Pair<Float, Float>, r: Pair<Float, Float>): Float {
            // Twice the signed area of triangle p, q, r: positive for a left (counter-clockwise)
            // turn, zero when collinear.
            return (q.first - p.first) * (r.second - p.second) - (q.second - p.second) * (r.first - p.first)
        }

        fun isFilledInBounds(lW: Int, iZH: Int, r: BooleanBitSet, ix: Int, iz: Int): Boolean {
            // Cells outside the grid count as empty, so tiles on the grid border always have an
            // exposed side.
            if (ix < 0 || ix >= lW || iz < 0 || iz >= iZH) return false; return r.bits.get(iz*lW + ix)
        }

        suspend fun buildMesh(layer: TileMeshLayer, points: List<Pair<Float, Float>>, gridFill: Boolean, includeEdges: Boolean) {
        if (points.isEmpty()) { layer.fillVertexCount = 0; layer.outlineVertexCount = 0; layer.vertexBuffer = null; layer.cells = null; layer.edges = null; layer.ready = true; return }

        // Convex hull (monotone chain) unless tiles are ray-cast against the polygon itself.
        val ps = if (!gridFill && points.size >= 3) {
            val sorted = points.sortedWith(compareBy({ it.first }, { it.second }))
            val lower = ArrayList<Pair<Float, Float>>()
            for (p in sorted) {
                // Pops while the turn is not strictly left, so collinear points are dropped from
                // the hull.
                while (lower.size >= 2 && orientation(lower[lower.size - 2], lower.last(), p) <= 0f) lower.removeAt(lower.size - 1)
                lower.add(p)
            }
            val upper = ArrayList<Pair<Float, Float>>()
            for (p in sorted.asReversed()) {
                while (upper.size >= 2 && orientation(upper[upper.size - 2], upper.last(), p) <= 0f) upper.removeAt(upper.size - 1)
                upper.add(p)
            }
            // The last point of each chain is the first point of the other, so dropping it avoids
            // duplicates.
            lower.dropLast(1) + upper.dropLast(1)
        } else points

        // Tiles on the outline, traced edge by edge (Bresenham).
        val tiles: List<Pair<Int, Int>> = when {
            ps.isEmpty() -> emptyList()
            ps.size == 1 -> listOf(floor(ps[0].first / TILE_SIZE).toInt() to floor(ps[0].second / TILE_SIZE).toInt())
            else -> {
                val traced = LinkedHashSet<Pair<Int, Int>>()
                for (k in ps.indices) {
                    // The modulo closes the outline by joining the last vertex back to the first.
                    val from = ps[k]; val to = ps[(k + 1) % ps.size]
                    var tx = floor(from.first / TILE_SIZE).toInt(); var tz = floor(from.second / TILE_SIZE).toInt()
                    val ex = floor(to.first / TILE_SIZE).toInt(); val ez = floor(to.second / TILE_SIZE).toInt()
                    val dx = abs(ex - tx); val dz = abs(ez - tz)
                    val sx = if (tx < ex) 1 else -1; val sz = if (tz < ez) 1 else -1
                    // Tracing tile (0,0) to (2,1) gives dx 2, dz 1, err 1 and visits (0,0), (1,0),
                    // (2,1); both axes may step in one pass, so the steps can be diagonal.
                    var err = dx - dz
                    while (true) {
                        traced.add(tx to tz)
                        if (tx == ex && tz == ez) break
                        val e2 = err * 2
                        if (e2 > -dz) { err -= dz; tx += sx }
                        if (e2 < dx) { err += dx; tz += sz }
                    }
                }
                traced.toList()
            }
        }
        if (tiles.isEmpty()) return

        var minZ = Int.MAX_VALUE; var maxZ = Int.MIN_VALUE
        for ((_, z) in tiles) { if (z < minZ) minZ = z; if (z > maxZ) maxZ = z }
        val zH = maxZ.toLong() - minZ + 1L
        // Guards against the row count overflowing Int when tile Z values are far apart.
        if (zH <= 0L || zH > Int.MAX_VALUE) return
        val iZH = zH.toInt()

        // Per-row X range of the outline tiles.
        val rowMinX = IntArray(iZH) { Int.MAX_VALUE }; val rowMaxX = IntArray(iZH) { Int.MIN_VALUE }
        for ((x, z) in tiles) { val li = z - minZ; if (x < rowMinX[li]) rowMinX[li] = x; if (x > rowMaxX[li]) rowMaxX[li] = x }
        var maxX = Int.MIN_VALUE; var minX = Int.MAX_VALUE
        for (li in 0 until iZH) { val ax0 = rowMinX[li]; val ax1 = rowMaxX[li]; if (ax0 <= ax1) { if (ax0 < minX) minX = ax0; if (ax1 > maxX) maxX = ax1 } }
        // No row holds a tile here, so the cells are cleared and the layer is marked ready.
        if (minX > maxX) { layer.cells = null; layer.ready = true; return }

        val xW = maxX.toLong() - minX + 1L
        val area = xW * zH
        // Caps the grid at 256 million cells, and the area is computed in Long so the product
        // cannot overflow.
        if (xW <= 0L || xW > Int.MAX_VALUE || area <= 0L || area > 256L * 1000 * 1000) return
        val iW = xW.toInt()
        val r = BooleanBitSet(area.toInt())
        for ((x, z) in tiles) r.bits.set((z - minZ) * iW + x - minX, true)

        val tileSize = TILE_SIZE.toFloat()
        if (ps.size >= 3) {
            val vx = IntArray(ps.size) { floor(ps[it].first / TILE_SIZE).toInt() }
            val vz = IntArray(ps.size) { floor(ps[it].second / TILE_SIZE).toInt() }
            for (iz in 0 until iZH) {
                val currentZ = iz + minZ
                var currentX = rowMinX[iz]; val endX = rowMaxX[iz]
                if (currentX <= endX) {
                    while (true) {
                        if (!gridFill) {
                            // Without ray casting the shape is a convex hull, so every tile
                            // between a row's first and last outline tile is inside.
                            r.bits.set(currentX - minX + iz * iW, true)
                        } else {
                            // Even-odd ray cast against the polygon's tile vertices.
                            var j = ps.size - 1; var inside = false
                            for (i in ps.indices) {
                                val zi = vz[i]; val zj = vz[j]
                                if ((zi > currentZ) != (zj > currentZ)) {
                                    val xi = vx[i]
                                    // Tests for a crossing of the horizontal ray from the tile
                                    // toward +X; an odd crossing count leaves inside true.
                                    if (currentX < (currentZ - zi).toFloat() * (vx[j] - xi) / (zj - zi) + xi) inside = !inside
                                }
                                j = i
                            }
                            if (inside) r.bits.set(currentX - minX + iz * iW, true)
                        }
                        if (currentX == endX) break
                        currentX++
                    }
                }
                // Yields every 100 rows so that cancellation from rebuild takes effect during
                // large grids.
                if (iz % 100 == 0) yield()
            }
        }

        // Edge tile = filled but missing at least one cardinal neighbor.
        var edges: BooleanBitSet? = null
        if (includeEdges) {
            val edgeGrid = BooleanBitSet(area.toInt())
            for (iz in 0 until iZH) {
                for (ix in 0 until iW) { val idx = iz*iW + ix; if (r.bits.get(idx) && (!isFilledInBounds(iW,iZH,r,ix-1,iz)||!isFilledInBounds(iW,iZH,r,ix+1,iz)||!isFilledInBounds(iW,iZH,r,ix,iz-1)||!isFilledInBounds(iW,iZH,r,ix,iz+1))) edgeGrid.bits.set(idx,true) }
                if (iz % 100 == 0) yield()
            }
            edges = edgeGrid
        }

        // A cancelled build stops here, before it can overwrite the grid a newer build publishes.
        currentCoroutineContext().ensureActive()
        synchronized(layer) { layer.originX = minX; layer.originY = minZ; layer.gridWidth = iW; layer.gridHeight = iZH; layer.edges = edges; layer.cells = r }

        // Count horizontal runs (one quad each) and exposed sides (one line each).
        var runCount = 0L; var sideCount = 0L
        // Each exposed side adds 2 because it is drawn as a line of two vertices; a single tile
        // gives 1 run and 8 side vertices.
        for(iz in 0 until iZH){var rp=false;for(ix in 0 until iW){if(r.bits.get(iz*iW+ix)){if(!rp){runCount++;rp=true};if(!isFilledInBounds(iW,iZH,r,ix-1,iz))sideCount+=2L;if(!isFilledInBounds(iW,iZH,r,ix+1,iz))sideCount+=2L;if(!isFilledInBounds(iW,iZH,r,ix,iz-1))sideCount+=2L;if(!isFilledInBounds(iW,iZH,r,ix,iz+1))sideCount+=2L}else rp=false}}
        val fvc = 6L * runCount; val tvc = fvc + sideCount
        // Bytes = 4 per float * 3 floats (x, y, z) per vertex; the single tile gives 6 + 8 = 14
        // vertices, or 168 bytes, under the 64 MiB cap.
        val bSB = 4 * (3L * tvc)
        if (tvc <= Int.MAX_VALUE && bSB > 0L && bSB <= 64L * 1024 * 1024) {
            val fv = fvc.toInt(); val ov = sideCount.toInt()
            if (fv != 0 || sideCount != 0L) {
                val buf = ByteBuffer.allocateDirect(bSB.toInt()).order(ByteOrder.nativeOrder()).asFloatBuffer()
                val tv = FloatArray(runCount.toInt()*4); var tvp = 0
                // ix runs to iW inclusive with a false sentinel so that a run touching the row's
                // end is still closed. Each run becomes two triangles at height CELL_TOP_Y, and
                // its x0, z0, x1, z1 bounds go into tv.
                for(iz in 0 until iZH){val az=iz+minZ;var runStart=-1;for(ix in 0..iW){val fin=if(ix<iW)r.bits.get(iz*iW+ix)else false;if(fin){if(runStart==-1)runStart=ix}else if(runStart!=-1){val wx0=(runStart+minX)*tileSize;val wx1=(ix-1+minX+1)*tileSize;val wz0=az*tileSize;val wz1=wz0+tileSize;tv[tvp]=wx0;tv[tvp+1]=wz0;tv[tvp+2]=wx1;tv[tvp+3]=wz1;tvp+=4;buf.put(floatArrayOf(wx0,CELL_TOP_Y,wz0,wx1,CELL_TOP_Y,wz0,wx1,CELL_TOP_Y,wz1,wx0,CELL_TOP_Y,wz0,wx1,CELL_TOP_Y,wz1,wx0,CELL_TOP_Y,wz1));runStart=-1}}}
                // Side lines are written after all fill vertices, which is the layout the fms loop
                // below depends on.
                for(iz in 0 until iZH){for(ix in 0 until iW){if(!r.bits.get(iz*iW+ix))continue;val p0x=(ix+minX)*tileSize;val p1x=p0x+tileSize;val p0z=(iz+minZ)*tileSize;val p1z=p0z+tileSize;if(!isFilledInBounds(iW,iZH,r,ix-1,iz))buf.put(floatArrayOf(p0x,CELL_TOP_Y,p0z,p0x,CELL_TOP_Y,p1z));if(!isFilledInBounds(iW,iZH,r,ix+1,iz))buf.put(floatArrayOf(p1x,CELL_TOP_Y,p1z,p1x,CELL_TOP_Y,p0z));if(!isFilledInBounds(iW,iZH,r,ix,iz-1))buf.put(floatArrayOf(p1x,CELL_TOP_Y,p0z,p0x,CELL_TOP_Y,p0z));if(!isFilledInBounds(iW,iZH,r,ix,iz+1))buf.put(floatArrayOf(p0x,CELL_TOP_Y,p1z,p1x,CELL_TOP_Y,p1z))}}
                buf.position(0)
                currentCoroutineContext().ensureActive()
                // X/Z of every side-line vertex that follows the fill vertices.
                val fms = FloatArray(ov * 2)
                // Reads each outline vertex at stride 3 and keeps X and Z, skipping the constant
                // Y.
                for (k in 0 until ov) { val bs = (fv + k) * 3; fms[k * 2] = buf.get(bs); fms[k * 2 + 1] = buf.get(bs + 2) }
                layer.meshData = FootprintGeometry(fms, tv); layer.fillVertexCount = fv; layer.outlineVertexCount = ov; layer.vertexBuffer = buf; layer.ready = true
                return
            }
        } else {
            layer.fillVertexCount = 0; layer.outlineVertexCount = 0; layer.vertexBuffer = null; layer.ready = true
        }
        }
    }
}
