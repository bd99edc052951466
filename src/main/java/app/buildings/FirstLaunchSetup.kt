/*
 * Runs on the first launch of the buildings tabs screen. It clears the firstLaunch flag and starts
 * an install-referrer connection unless the referrer is marked consumed. It then loads the initial
 * data on the IO dispatcher, and execute suspends until that load returns.
 */
package app.buildings

import android.content.Context
import android.os.Bundle
import android.widget.ProgressBar
import androidx.core.content.edit
import com.android.installreferrer.api.InstallReferrerClient
import com.talderex.buildingsformcpe.BuildingsTabsActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class FirstLaunchSetup(
    private val extras: Bundle,
    private val progressBar: ProgressBar,
    private val activity: BuildingsTabsActivity,
) {

    suspend fun execute(): Unit {
        val prefs = activity.getSharedPreferences("buildingsInstalled", Context.MODE_PRIVATE)
        // Cleared before the referrer and data work, so it is stored even if the load fails.
        prefs.edit { putBoolean("firstLaunch", false) }

        // The install referrer is only queried until it has been consumed.
        val attributionPrefs = activity.getSharedPreferences("referral_attribution", Context.MODE_PRIVATE)
        if (!attributionPrefs.getBoolean("install_referrer_consumed", false)) {
            val referrerClient = InstallReferrerClient.newBuilder(activity).build()
            // The listener receives the client and the attribution preferences, so it can handle
            // the connection result.
            referrerClient.startConnection(InstallReferrerListener(referrerClient, activity, attributionPrefs))
        }
        withContext(Dispatchers.IO) {
            activity.loadInitialData(extras, progressBar)
        }
    }
}
