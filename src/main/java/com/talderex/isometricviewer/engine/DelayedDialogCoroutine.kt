/*
 * Waits the given delay, then shows the progress dialog under the tag "editor_operation" and sets
 * the shared flag to true, unless told to skip or the activity is destroyed by then.
 */
package com.talderex.isometricviewer.engine

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import app.worlds.ProgressDialogFragment2
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class DelayedDialogCoroutine(
    private val skipDialog: Boolean,
    private val delayMillis: Long,
    private val editor: EditorController,
    private val dialog: ProgressDialogFragment2,
    private val shownFlag: Ref.BooleanRef
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (skipDialog) {
            return
        }
        // A zero or negative delay shows the dialog at once.
        if (this.delayMillis > 0) {
            delay(this.delayMillis)
        }
        val ctxAcy: Activity = this.editor.activity
        val fgAcy: FragmentActivity =
            this.editor.activity
        if (ctxAcy.isDestroyed()) {
            return
        }
        val fragmentManager: FragmentManager = fgAcy.getSupportFragmentManager()
        // Showing a fragment after the manager has saved state would throw, so the dialog is left
        // unshown and the flag keeps its old value.
        if (!fragmentManager.isStateSaved) {
            val fragmentManager2: FragmentManager = fgAcy.getSupportFragmentManager()
            val fragmentManager3: FragmentManager = fragmentManager2
            this.dialog.show(fragmentManager3, "editor_operation")
            this.shownFlag.element = true
        }
    }
}
