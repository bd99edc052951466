/*
 * Handles dialog button clicks, with `kind` choosing what `first`, `second` and `third` are cast
 * to. Kind 0 queues a PendingRequest built from the typed name and the launching intent. It then
 * starts offline catalog setup, and the entry is removed once the catalog is ready. Every other
 * kind logs a cancel action for the onboarding state and dismisses the first tracker.
 */
package app.buildings

import android.content.DialogInterface
import android.content.Intent
import com.talderex.buildingsformcpe.BuildingsTabsActivity
import com.talderex.buildingsformcpe.R
import com.talderex.isometricviewer.WorldsManagerActivity
import app.worlds.OnboardingTracker
import androidx.core.os.bundleOf
import java.io.File

@Suppress("unchecked_cast")
class DialogClickHandler(val kind: Int, val first: Any, val second: Any, val third: Any) : DialogInterface.OnClickListener {

    override fun onClick(di: DialogInterface?, i: Int) {
        when (kind) {
            0 -> {
                val dialog = first as NameInputDialogFragment
                val intent = second as Intent
                val activity = third as BuildingsTabsActivity
                // Apply the custom name, including the blank-name fallback.
                val customName = dialog.inputField.text.toString().trim().ifEmpty {
                    activity.getString(R.string.my_buildings)
                }
                // The category is the last path segment of the "arrayPath" extra.
                val category =
                    File(intent.getStringExtra("arrayPath").orEmpty()).name
                activity.pendingBuilding = null
                val key = activity.requestKey
                // The stored entry holds its own copy of the intent.
                val entry = PendingRequest(key, Intent(intent), category, customName)
                BuildingsTabsActivity.pendingRequests.put(key, entry)
                val context = activity.applicationContext
                // The two-argument remove drops the mapping only while it still points to this
                // entry, so a newer request under the same key is kept.
                val onIndexReady: () -> Unit = { BuildingsTabsActivity.pendingRequests.remove(key, entry) }
                // Setup is started before the ready callback is registered.
                OfflineCatalog.startInit(context)
                OfflineCatalog.catalogState.runWhenReady { onIndexReady() }
            }

            else -> {
                val activity = first as WorldsManagerActivity
                val state = second as String
                val trackers = third as Array<OnboardingTracker?>
                activity.logEventWithBundle(
                    bundleOf("action" to "cancel", "state" to state),
                    "shizuku_onboarding_action"
                )
                // If slot 0 is null, the cancel event is still logged and no tracker is dismissed.
                trackers[0]?.dismiss("cancel_button")
            }
        }
    }
}
