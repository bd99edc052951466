package com.talderex.isometricviewer.engine

import kotlinx.coroutines.CoroutineScope
import org.json.JSONObject

/** Coroutine body that hands [model] and [update] to the controller's world. */
fun applyModelTask(
    controller: EditorController,
    model: JSONObject,
    update: JSONObject,
): suspend CoroutineScope.() -> Unit = {
    controller.world.applyModel(model, update)
}

/** Coroutine body that commits a height change to the editor session and the placement state. */
fun commitHeightTask(
    controller: EditorController,
    model: JSONObject,
    update: JSONObject,
): suspend CoroutineScope.() -> Unit = {
    controller.editorSession.applyHeight(model, update, controller.world.heightLimits.top, true)
    controller.editorSession.setChanged(true)
    applyHeightToState(update, controller.state)
    controller.statusLog.report("committed", "height_apply")
}
