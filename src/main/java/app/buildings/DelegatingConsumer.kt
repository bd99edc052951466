/*
 * Accepts one value and acts on `target` according to `kind`. Kind 0 passes the value to the
 * target's `a`, and kind 1 adds it as a Class to the target's `g` set. Every other kind treats the
 * value as a Boolean result for an export dialog. If the target or the value has the wrong type, a
 * ClassCastException is thrown.
 */
package app.buildings

import com.talderex.isometricviewer.engine.ExportDialogFragment
import com.talderex.buildingsformcpe.R
import java.util.HashSet
import java.util.function.Consumer

@Suppress("UNCHECKED_CAST")
class DelegatingConsumer(val target: Any, val kind: Int) : Consumer<Any?> {
    override fun accept(value: Any?) {
        when (kind) {
            0 -> {
                val handler = target as ag.h1_2
                handler.a(value as lm.i_2)
            }
            1 -> {
                val handler = target as ag.h1_2
                (handler.g as HashSet<Any?>).add(value as Class<*>)
            }
            else -> {
                val fragment = target as ExportDialogFragment
                val success = value as Boolean
                // On success the dialog is marked dismissed before its UI is updated.
                if (success) {
                    fragment.markDismissed()
                    fragment.updateUi()
                } else {
                    // On failure the started flag and the work result are cleared before the retry
                    // message is shown.
                    fragment.exportStarted = false
                    fragment.work.result.value = null
                    val errorMsg = fragment.getString(R.string.editor_export_retry)
                    fragment.showError(errorMsg)
                }
            }
        }
    }
}
