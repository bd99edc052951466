package com.talderex.isometricviewer.engine

import kotlinx.coroutines.CoroutineScope
import org.json.JSONObject

/** Coroutine body that hands [model] and [update] to the controller's world. */
fun applyModelTask(
    controller: EditorController,
    model: JSONObject,
    update: JSONObject,
): suspend CoroutineScope.() -> Unit = {
    controller.world.captureAffectedCells(model, update)
}

/** Coroutine body that commits a height change to the editor session and the placement state. */
fun commitHeightTask(
    controller: EditorController,
    model: JSONObject,
    update: JSONObject,
): suspend CoroutineScope.() -> Unit = {
    // A height change moves no blocks: it enters the undo history as a metadata-only edit.
    controller.pushHistory(model, update)
    controller.state.applyJson(update)
    controller.analytics.track("committed", "height_apply")
}
