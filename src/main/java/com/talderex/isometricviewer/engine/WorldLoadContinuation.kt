/*
 * Finishes loading a world for an EditorController. It sets up the renderer, loads the World on
 * the IO dispatcher, stores it with the chosen slot and block, saves the session and then renders
 * the scene.
 */
package com.talderex.isometricviewer.engine

import kotlinx.coroutines.withContext

internal suspend fun EditorController.continueWorldLoad(
    materialCategory: Int,
    selectionRect: EditorMaterial,
) {
    initRenderer()
    val loadedWorld = withContext(kotlinx.coroutines.Dispatchers.IO, PreparationCoroutine(this, 2)) as World
    this@continueWorldLoad.world = loadedWorld
    this@continueWorldLoad.selectedSlot = materialCategory
    this@continueWorldLoad.selectedBlock = selectionRect
    this@continueWorldLoad.session.saveSuspend()
    renderWorldScene()
}
