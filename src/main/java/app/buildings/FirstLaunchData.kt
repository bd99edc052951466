package app.buildings

import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import com.talderex.buildingsformcpe.BuildingsTabsActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The main screen's initial data on the first launch (FirstLaunchSetup, which nothing in the tree creates yet): the
 * bundled offline catalog is read while the progress bar shows; it returns once the catalog is ready.
 */
suspend fun BuildingsTabsActivity.loadInitialData(extras: Bundle, progressBar: ProgressBar) {
    withContext(Dispatchers.Main) { progressBar.visibility = View.VISIBLE }
    try {
        OfflineCatalog.ensureReady(this)
    } finally {
        withContext(Dispatchers.Main) { progressBar.visibility = View.GONE }
    }
}
