/*
 * Dispatches a text field's editor action by kind: kind 0 casts the owner to
 * ExportNameDialogFragment and clicks its save button on action id 6, and any other kind casts it
 * to CheckEmailFragment and submits the email; a mismatched owner throws ClassCastException.
 */
package com.talderex.isometricviewer.engine

import android.view.KeyEvent
import android.widget.TextView
import ui.checkemail.CheckEmailFragment

class EditorActionHandler(val owner: Any, val kind: Int) : TextView.OnEditorActionListener {
    override fun onEditorAction(textView: TextView?, actionId: Int, keyEvent: KeyEvent?): Boolean {
        return when(kind) {
            0 -> {
                val dialog = owner as ExportNameDialogFragment
                if(6 == actionId) {
                    dialog.saveButton.performClick()
                    true
                }
                else false
            }
            else -> {
                val activity = owner as CheckEmailFragment
                // Every key event with code 66 is consumed, but only action 1 submits, so the
                // other action of the same key never submits a second time.
                if(null != keyEvent && 66 == keyEvent.keyCode) {
                    if(1 == keyEvent.action) {
                        activity.submitEmail()
                    }
                    true
                }
                else if(6 == actionId) {
                    activity.submitEmail()
                    true
                }
                else false
            }
        }
    }
}
