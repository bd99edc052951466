/*
 * Handles both block picker buttons by action code. Action 0 finishes the picker. Any other code
 * cancels the model's requestId through the controller, when one exists. Both then dismiss.
 */
package com.talderex.isometricviewer.engine

import android.view.View

class DialogButtonListener(val owner: BlockPickerScreen, val action: Int) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                owner.finishPicker()
                owner.dismiss()
            }
            else -> {
                val session = owner.mainActivity.editorController
                session?.cancelBlocksPicker(owner.model.optString("requestId"))
                owner.dismiss()
            }
        }
    }
}
