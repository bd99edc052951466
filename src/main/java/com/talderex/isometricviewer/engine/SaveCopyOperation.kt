package com.talderex.isometricviewer.engine

import kotlin.coroutines.Continuation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The save dialog's first choice (SaveChoiceClickListener): the edited world stored as the toolbar's save stores it;
 * with [exiting] (the dialog asked on leaving) the editor is left once it is stored.
 */
class SaveCopyOperation(
    private val controller: EditorController,
    private val exiting: Boolean,
    continuation: Continuation<*>?,
) : suspend () -> Any? {
    override suspend fun invoke(): Any? {
        EditorSaveTask(controller).runCopy(if (exiting) "save_exit" else "save")
        if (exiting) withContext(Dispatchers.Main) { controller.activity.exitEditor() }
        return Unit
    }
}
