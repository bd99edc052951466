// engine-editor: the building editor's change of height, held with the knot
package com.talderex.isometricviewer.engine

import org.json.JSONObject

/**
 * The building editor's "change_height" (EditorActionHandler2) as a block for EditorController.launchOperation: the
 * building's visible height becomes the layers the editor shows, within the building's bottom and top, as one step of
 * the undo history (its metadata only), and the scene is shown again.
 */
class BuildingLoadCoroutine(private val editor: EditorController, continuation: Any?, private val kind: Int) : suspend () -> Any? {
    override suspend fun invoke(): Any? {
        val document = checkNotNull(editor.session.getDocument()) { "Not a building session" }
        val layers = editor.state.layerRange
        val before = editor.session.withDocument(editor.state.toJson())
        val after = JSONObject(before.toString())
        after.getJSONObject("document")
            .put("visibleBottom", layers.first.coerceIn(document.bottom, document.top))
            .put("visibleTop", layers.last.coerceIn(document.bottom, document.top))
        editor.pushHistory(before, after)
        editor.renderWorldScene()
        return Unit
    }
}
