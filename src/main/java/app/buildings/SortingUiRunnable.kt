package app.buildings

import com.talderex.buildingsformcpe.SortingActivity

/** Runs [action] on the screen's UI thread, unless the screen is going away (SortDialogClickListener). */
class SortingUiRunnable(private val activity: SortingActivity, private val action: () -> Unit, private val kind: Int) : Runnable {
    override fun run() {
        if (!activity.isFinishing && !activity.isDestroyed) action()
    }
}
