package app.buildings

import com.talderex.buildingsformcpe.SortingActivity

/** An action of the screen that a dialog's button starts (SortDialogClickListener); kind 0: the add-on goes to the game. */
class SortingActivityAction(private val activity: SortingActivity, private val kind: Int) : () -> Unit {
    override fun invoke() {
        activity.onAddonImportDialogClosed()
    }
}
