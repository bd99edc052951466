package callbacks

import app.buildings.BuildingsTabsTask
import com.talderex.buildingsformcpe.BuildingsTabsActivity

/** What the main screen does once an account request ended well (kind 5: the account was deleted, so the screen signs out). */
class ActivityCallback(private val activity: BuildingsTabsActivity, private val kind: Int) : () -> Unit {
    override fun invoke() {
        activity.runOnUiThread(BuildingsTabsTask(activity, 2))
    }
}
