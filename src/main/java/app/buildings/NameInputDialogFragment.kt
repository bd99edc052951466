/*
 * Asks for a name in an alert dialog with a single-line field limited to 70 characters. Its Save
 * button is wired to a handler that receives this fragment, the intent from the arguments and the
 * activity. Typed text is saved under STATE_TYPED_NAME and restored on recreation with the cursor
 * at its end. onCreateDialog must run before onStart, which focuses the field and requests the
 * soft keyboard.
 */
package app.buildings

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.text.InputFilter
import android.widget.FrameLayout
import com.talderex.buildingsformcpe.BuildingsTabsActivity
import com.talderex.buildingsformcpe.R
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import app.worlds.BaseDialogFragment

class NameInputDialogFragment : BaseDialogFragment() {
    /**
     * Assigned in onCreateDialog; onSaveInstanceState checks isInitialized because state can be
     * saved before any dialog was built.
     */
    lateinit var inputField: AppCompatEditText

    override fun onSaveInstanceState(bundle: Bundle) {
        super.onSaveInstanceState(bundle)
        if (::inputField.isInitialized) {
            bundle.putString("STATE_TYPED_NAME", this.inputField.text.toString())
        }
    }

    override fun onStart() {
        super.onStart()
        // Without a window there is no dialog to raise the keyboard for.
        val window = dialog?.window ?: return
        this.inputField.requestFocus()
        // Show the soft keyboard for the name field.
        WindowInsetsControllerCompat(window, this.inputField).show(WindowInsetsCompat.Type.ime())
    }

    override fun onCreateDialog(bundle: Bundle?): Dialog {
        // Any host other than BuildingsTabsActivity makes this cast throw.
        val buildingsTabsActivity = this.requireActivity() as BuildingsTabsActivity
        // Falls back to an empty Intent when no intent_data argument was supplied.
        val intent = (arguments?.getParcelable("intent_data") as Intent?) ?: Intent()
        val alertDialogBuilder = AlertDialog.Builder(buildingsTabsActivity, this.theme)
        val u = AppCompatEditText(alertDialogBuilder.context)
        u.setHint(buildingsTabsActivity.getString(R.string.my_buildings))
        u.setSingleLine()
        u.setFilters(arrayOf<InputFilter>(InputFilter.LengthFilter(70)))
        val string = if (bundle != null) bundle.getString("STATE_TYPED_NAME") else null
        if (string != null) {
            u.setText(string)
            u.setSelection(string.length)
        }
        this.inputField = u
        val frameLayout = FrameLayout(alertDialogBuilder.context)
        val layoutParams = FrameLayout.LayoutParams(-1, -2)
        // Converts 16 dp to pixels: at density 2.0 this is 32.
        val i = (16 * this.resources.displayMetrics.density).toInt()
        layoutParams.setMargins(i, i, i, i)
        this.inputField.setLayoutParams(layoutParams)
        frameLayout.addView(this.inputField)
        this.inputField.requestFocus()
        alertDialogBuilder.setTitle(R.string.name)
        // Cancel has no listener, so it only dismisses the dialog.
        val dialog = alertDialogBuilder.setView(frameLayout).setPositiveButton(R.string.save_to_offline, DialogClickHandler(0, this, intent, buildingsTabsActivity)).setNegativeButton(R.string.cancel, null).create()
        val window = dialog.window
        if (window != null) {
            window.setSoftInputMode(21)
        }
        return dialog
    }
}
