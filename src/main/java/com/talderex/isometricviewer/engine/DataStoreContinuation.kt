/*
 * Suspend helpers for saving editor state and for reading, updating and writing stored values.
 * saveEditorState runs its steps in order and switches to the IO dispatcher in the middle.
 * DataStoreContinuation wraps it as a no-argument suspend block. The store helpers take z_2 and
 * h0_2 objects and move their values between blocks, dispatchers and files.
 */
package com.talderex.isometricviewer.engine

import ev.e_2
import app.buildings.y8_2
import java.io.FileNotFoundException
import java.io.FileOutputStream
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.store.b_2
import app.store.h0_2
import app.store.z_2
import um.a2

suspend fun saveEditorState(editorSession: EditorController) {
    // Throws IllegalStateException when any link from the active view to its height map is null or
    // the map is not ready.
    val surface = checkNotNull(editorSession.activeView?.owner?.heightMap?.takeIf { it.isReady })
    val center = editorSession.awaitPreview() ?: throw TargetUnavailableException()
    val preview = editorSession.queueStateUpdate(surface)
    // withContext suspends until the IO work finishes, so openVolume only runs after it.
    withContext(
        Dispatchers.IO,
        PlacementActionCoroutine(editorSession, preview, 1)
    )
    editorSession.openVolume(preview, false, center)
}

/**
 * The editor's copy operation as a block for EditorController.launchOperation: saves the editor state, which puts the
 * copied volume on the clipboard.
 */
class DataStoreContinuation(private val editor: EditorController, continuation: Any?) : suspend () -> Any? {
    override suspend fun invoke(): Any? {
        saveEditorState(editor)
        return Unit
    }
}

suspend fun loadIntSetting(store: z_2, index: Ref.IntRef, prefs: Ref.ObjectRef<String>) {
    try {
        prefs.element = store.i()
        val value = store.h().b()
        index.element = (value as Number).toInt()
    } catch (exception: b_2) {
        // Uses prefs.element as set by the try, or its earlier value if store.i() threw. A result
        // that is not a Number throws ClassCastException.
        index.element = (store.j(prefs.element, true) as Number).toInt()
    }
}

suspend fun commitStoreValue(store: z_2, dispatcher: CoroutineContext, block: suspend (Any?) -> Any?): Any? {
    val transition = store.g(true)
    val data = withContext(
        dispatcher,
        y8_2(block, transition, null)
    )
    // The stored value must still have the hash code it had when it was read.
    check((transition.b?.hashCode() ?: 0) == transition.c) {
        "Data in DataStore was mutated but DataStore is only compatible with Immutable types."
    }
    // Equal values, compared with equals, return without calling store.j.
    if (transition.b == data) return data
    store.j(data, true)
    return data
}

suspend fun writeFile(request: h0_2, value: Any?) {
    val file = request.a
    try {
        FileOutputStream(file).use { output ->
            request.b.writeTo(value, e_2(output))
            // Forces the bytes to the device before use closes the stream; use also closes it on
            // failure.
            output.fd.sync()
        }
    } catch (exception: Exception) {
        throw if (exception is FileNotFoundException) {
            // Only a missing file is replaced by the result of a2.F, built from the parent
            // directory path and the original exception; other exceptions pass through unchanged.
            a2.F(file.parent, exception)
        } else {
            exception
        }
    }
}
