/*
 * Places a cuboid of one material over the given bounds and records editor documents from before
 * and after the edit. The current state is snapshotted as `before`. A parsed copy of it gets the
 * affected-cell list, a local-geometry flag and, if the editor has a document extent, that extent
 * widened to cover the bounds. `placeCuboid` then runs on the IO dispatcher without cancellation.
 * The change count goes into the session result, and analytics and affected-cell capture run only
 * when blocks actually changed.
 */
package com.talderex.isometricviewer.engine

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONObject
import java.util.concurrent.atomic.AtomicInteger
import kotlin.math.max
import kotlin.math.min

internal class AffectedCellsUpdate(
    private val session: EditorController,
    private val bounds: Bounds,
    private val cell: CuboidSize,
    private val progress: AtomicInteger,
    private val blockType: EditorMaterial,
) {
    suspend fun run() {
        val editor = session.editor
        check(editor.isReady())
        val world = session.world
        val before = editor.withDocument(session.state.toJson())
        // The copy is made by reparsing `before` as text, so the keys added below never modify
        // `before` itself.
        val copy = JSONObject(before.toString()).put(
            "affectedCells",
            JSONArray(
                intArrayOf(
                    bounds.left,
                    bounds.right,
                    bounds.front,
                    bounds.rear,
                    bounds.bottom,
                    bounds.top,
                ).toList()
            ),
        ).put("localGeometry", true)
        // Each axis becomes the union of the stored extent and the bounds. For example, an extent
        // with left 0 and right 10, combined with bounds left -5 and right 3, gives left -5 and
        // right 10.
        editor.getDocument()?.let { extent ->
            require(bounds.left <= bounds.right && bounds.front <= bounds.rear && bounds.bottom <= bounds.top)
            val left = min(extent.left, bounds.left)
            val right = max(extent.right, bounds.right)
            val front = min(extent.front, bounds.front)
            val rear = max(extent.rear, bounds.rear)
            val bottom = min(extent.bottom, bounds.bottom)
            val top = max(extent.top, bounds.top)
            // The visible band is stretched to include the placed layers. The checks that follow
            // keep it ordered inside bottom..top.
            val visibleBottom = min(extent.visibleBottom, bounds.bottom)
            val visibleTop = max(extent.visibleTop, bounds.top)
            require(left <= right && front <= rear && bottom <= top)
            require(bottom <= visibleBottom && visibleBottom <= top)
            require(visibleBottom <= visibleTop)
            require(visibleTop <= top)
            copy.put(
                "document",
                JSONObject()
                    .put("left", left)
                    .put("right", right)
                    .put("front", front)
                    .put("rear", rear)
                    .put("bottom", bottom)
                    .put("top", top)
                    .put("visibleBottom", visibleBottom)
                    .put("visibleTop", visibleTop),
            )
        }
        var changedBlocks = 0L
        val settings = session.settingsHolder
        // `NonCancellable` lets the placement finish and report its count even if the caller is
        // cancelled partway through.
        withContext(NonCancellable + Dispatchers.IO) {
            changedBlocks = session.placeCuboid(
                bounds,
                cell,
                world,
                progress,
                before,
                copy,
                blockType,
                settings,
            )
        }
        session.result?.putLong("changed_blocks", changedBlocks)
        if (changedBlocks > 0L) {
            session.analytics.track("committed", "place_cuboid")
        }
        if (changedBlocks > 0L) {
            // Capture runs on the GL dispatcher with both documents, and only after blocks have
            // been placed.
            withContext(NonCancellable + GlDispatcher.instance) {
                world.captureAffectedCells(before, copy)
            }
        }
    }
}
