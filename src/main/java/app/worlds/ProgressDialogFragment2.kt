/*
 * Shows a horizontal progress dialog whose title, progress, indeterminate flag and ad-waiting mode
 * are kept in fields. Those fields are saved in onSaveInstanceState and read back in onCreate, so
 * a recreated fragment rebuilds the same dialog. onCreateDialog turns the fields plus the fragment
 * arguments into the dialog. setProgress, setStage and waitForAd update the fields first and touch
 * the dialog only when it already exists.
 */
package app.worlds

import android.app.Dialog
import android.app.ProgressDialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.View

import com.talderex.buildingsformcpe.R

import java.text.NumberFormat

class ProgressDialogFragment2 : BaseDialogFragment() {

        @JvmField
        var listener: (() -> Unit)? = null
        private var progressDialog: ProgressDialog? = null
        private var adWaiting = false
        private var currentProgress = 0
        
        private var stageTitle: String? = null
        private var stageMessage: String? = null
        private var stageIndeterminate: Boolean? = null
    
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        // AlertDialog buttons exist only once the dialog is created, so this call lets getButton
        // below return the negative button instead of null.
        dialog?.create()
        context?.let { c ->
            val b = progressDialog?.getButton(DialogInterface.BUTTON_NEGATIVE)
            b?.setTextColor(c.getColor(R.color.dialog_button_text))
        }
        
        // This is repeated here because the call in onCreateDialog runs before the dialog is
        // created, when the negative button cannot yet be hidden.
        if (adWaiting) {
            waitForAd()
        }
        
        super.onActivityCreated(savedInstanceState)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setDialogStyle(0)
        isCancelable = false
        
        savedInstanceState?.let {
            adWaiting = it.getBoolean("isAdWaiting", false)
            currentProgress = it.getInt("currentProgress", 0)
            stageTitle = it.getString("stageTitle")
            stageMessage = it.getString("stageMessage")
            // The flag is saved only when non-null, so a missing key keeps null and onCreateDialog
            // falls back to the arguments.
            if (it.containsKey("stageIndeterminate")) {
                stageIndeterminate = it.getBoolean("stageIndeterminate")
            }
        }
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean("isAdWaiting", adWaiting)
        outState.putInt("currentProgress", currentProgress)
        outState.putString("stageTitle", stageTitle)
        outState.putString("stageMessage", stageMessage)
        stageIndeterminate?.let { outState.putBoolean("stageIndeterminate", it) }
    }

    override fun onStart() {
        super.onStart()
        
        progressDialog?.setProgress(currentProgress)

        // Bundle.getBoolean gives false for a missing key, so the button's click handling is
        // replaced only when arguments exist and ask for it.
        arguments?.getBoolean("arg_keep_on_cancel")?.let { keepOnCancel ->
            if (keepOnCancel) {
                val b = progressDialog?.getButton(DialogInterface.BUTTON_NEGATIVE)
                b?.setOnClickListener(ViewClickListener(this, 0))
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // A saved stage title wins over arg_title, which wins over the loading string.
        val title = stageTitle 
            ?: arguments?.getString("arg_title") 
            ?: getString(R.string.loading)
            
        val showCancel = arguments?.getBoolean("arg_show_cancel") ?: false
        // The mode uses the same order: the saved stage flag, then arg_is_indeterminate,
        // defaulting to true.
        val indeterminate = stageIndeterminate ?: arguments?.getBoolean("arg_is_indeterminate", true) ?: true
        
        progressDialog = ProgressDialog(activity, theme).apply {
            setProgressStyle(ProgressDialog.STYLE_HORIZONTAL)
            max = 100
            setTitle(title)
            stageMessage?.let { setMessage(it) }
            
            isIndeterminate = indeterminate
            
            // Null formats hide the number and percent text while no real progress is known.
            if (indeterminate) {
                setProgressNumberFormat(null)
                setProgressPercentFormat(null)
            }

            if (showCancel) {
                setButton(
                    DialogInterface.BUTTON_NEGATIVE,
                    getString(R.string.cancel),
                    com.velvovik.adapters.exchange.rendering.mraid.methods.DialogActionHandler(this@ProgressDialogFragment2, 8)
                )
            }
        }

        if (adWaiting) {
            waitForAd()
        }
        
        progressDialog?.progress = currentProgress
        return progressDialog!!
    }

    fun waitForAd() {
        adWaiting = true
        currentProgress = 0
        progressDialog?.apply {
            isIndeterminate = false
            progress = 0
            max = 100
            // getString needs the fragment attached to a context; without one the title is left
            // unchanged.
            if (isAdded && this@ProgressDialogFragment2.context != null) {
                setTitle(getString(R.string.loading))
            }
            setCancelable(false)
            getButton(DialogInterface.BUTTON_NEGATIVE)?.visibility = View.GONE
        }
    }

    fun setListener(listener: () -> Unit) {
        this.listener = listener
    }

    fun setProgress(i: Int) {
        // The value is clamped to 0..100 to match max; for example, 150 becomes 100 and -5 becomes
        // 0.
        currentProgress = i.coerceIn(0, 100)
        stageIndeterminate = false
        progressDialog?.apply {
            // Leaving indeterminate mode turns on the percent text so the new value is shown.
            if (isIndeterminate) {
                isIndeterminate = false
                setProgressNumberFormat(null)
                setProgressPercentFormat(NumberFormat.getPercentInstance())
            }
            progress = currentProgress
        }
    }

    fun setStage(title: String, progress: Int?) {
        stageTitle = title
        // A null progress means indeterminate with 0 stored. setStage("Copying", 42) gives a
        // determinate bar at 42 with percent text, and setStage("Copying", null) gives an
        // indeterminate bar with no text.
        stageIndeterminate = (progress == null)
        currentProgress = progress?.coerceIn(0, 100) ?: 0
        
        progressDialog?.apply {
            setTitle(title)
            isIndeterminate = (progress == null)
            setProgressNumberFormat(null)
            setProgressPercentFormat(if (progress != null) NumberFormat.getPercentInstance() else null)
            this.progress = currentProgress
        }
    }
}
