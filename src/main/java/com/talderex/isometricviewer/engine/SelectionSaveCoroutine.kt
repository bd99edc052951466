/*
 * Turns a selection's points into the placed building's frame, applies the placement, and always
 * cleans up afterwards. Each x/z point is offset by bounds and transform, optionally mirrored,
 * rotated by a quarter turn and shifted back. The finally block disposes the prepared building and
 * saves the session even on failure or cancellation.
 */
package com.talderex.isometricviewer.engine

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONObject
import app.buildings.AppTelemetry

suspend fun SelectionSaveCoroutine(placementRequest: EditorVolume, transform: IntArray, session: EditorPlacementHeight, controller: EditorController, preparedBuilding: Building, rebuildOnly: Boolean, keepInventory: Boolean) {
    val targetSession = controller.session
    val bounds = placementRequest.bounds
    val selection = placementRequest.selection
    val points = selection.getJSONArray("points")
    val tun = JSONArray()
    // Normalizes negative angles, e.g. -90 becomes 270.
    val rotation = ((transform[5] % 360) + 360) % 360
    // Quarter-turn rotation as cosine/sine and an optional mirror along x
    val bottom = (if(0 == rotation) 1 else if(180 == rotation) -1 else 0)
    val ascent = (if(90 == rotation) 1 else if(270 == rotation) -1 else 0)
    // Arrays with no seventh entry mean no mirror.
    val mirrored = (if(6 < transform.size) transform[6] else 0)
    val sign = (if(0 != mirrored) -1 else 1)
    // One-block shift so the rotated/mirrored points stay on the same cells
    val log = (if(bottom * sign >= 0 && -ascent >= 0) 0 else 1)
    val font = (if(ascent * sign >= 0 && bottom >= 0) 0 else 1)
    // Points are stored as x/z pairs in 1/32 block units
    for(metric in 0 until points.length() step 2) {
        val segmentTextWidth = (points.getDouble(metric) / 32.0 - bounds[6] - transform[0]) * sign
        val segmentText = points.getDouble(metric + 1) / 32.0 - bounds[7] - transform[1]
        tun.put((segmentTextWidth * bottom + transform[0] - segmentText * ascent + transform[2] - log) * 32.0)
        tun.put((segmentText * bottom + (segmentTextWidth * ascent + transform[1]) + transform[4] - font) * 32.0)
    }
    // The selection is copied through toString, so the caller's object is not modified.
    val rawPoints = JSONObject(selection.toString()).put("points", tun).put("bottom", bounds[4] + transform[3]).put("top", bounds[5] + transform[3])
    if("chunks" == rawPoints.optString("selectionMode")) {
        rawPoints.put("selectionMode", "two_corners")
    }
    // Put returns the same object, so this replaces the bottom and top set just above.
    val canvasCurtainStack = rawPoints.put("bottom", session.bottom).put("top", session.top)
    try {
        controller.applyPlacement(placementRequest, preparedBuilding, true, rebuildOnly, canvasCurtainStack, transform, keepInventory)
        if(!rebuildOnly) {
            val victimDuration = placementRequest.catalogRecord
            val elementPass = NativeRuntime.nativeBuilder
            if(victimDuration != null && elementPass != null) {
                AppTelemetry.primary.saveRecentBuilding(controller.activity, victimDuration)
            }
        }
    }
    finally {
        // Disposal runs non-cancellable on IO, so a cancelled caller still frees the building.
        withContext(NonCancellable + Dispatchers.IO) {
            preparedBuilding.dispose(true)
        }
        targetSession.state.remove("preview")
        targetSession.save()
    }
}
