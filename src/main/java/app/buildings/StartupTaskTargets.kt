package app.buildings

import android.view.View
import androidx.lifecycle.LifecycleOwner
import com.talderex.buildingsformcpe.AppSingleton
import com.talderex.buildingsformcpe.BuildingsTabsActivity
import java.io.File
import java.util.concurrent.CopyOnWriteArrayList

// What StartupTask's kinds name and no file held, written from its lines.

/** A folder the process's stores write under; StartupTask kind 1 sets the shared one to the app's files folder. */
class FilesDirStore {
    @Volatile
    var directory: File? = null

    companion object {
        @JvmStatic
        fun setDirectory(store: FilesDirStore, directory: File) {
            store.directory = directory
        }
    }
}

object FilesDirStores {
    @JvmField
    val shared = FilesDirStore()
}

/** The handlers of failed results that the main thread hands on (StartupTask kind 1 registers the reporter, LambdaDispatcher kind 6). */
object MainThread {
    @JvmField
    val handlers = CopyOnWriteArrayList<(Any?) -> Any?>()

    @JvmStatic
    fun register(handler: (Any?) -> Any?) {
        handlers.add(handler)
    }
}

/** The callbacks the app registered at start, by kind. */
object TaskRegistry {
    @JvmField
    val callbacks = CopyOnWriteArrayList<RegistryCallback>()

    @JvmStatic
    fun register(callback: RegistryCallback) {
        callbacks.add(callback)
    }
}

class RegistryCallback(@JvmField val kind: Int)

/** The remote settings, fetched and activated at start. */
object ConfigLoader {
    @JvmStatic
    fun load() {
        AppSingleton.telemetry.getRemoteConfigTask()
    }
}

/** The adapter's lifecycle is its screen's; its host is its list (StartupTask kind 3, a card's impression). */
val BuildingCatalogAdapter.lifecycleOwner: LifecycleOwner?
    get() = activity

val BuildingCatalogAdapter.hostView: View?
    get() = recyclerView

/** The shared building a store install came with (StartupTask kind 4): its database ref, kept in the screen's intent. */
fun BuildingsTabsActivity.completeSwitchChildAfterDbInit(buildingRef: String) {
    intent.putExtra("building_ref", buildingRef)
}

fun InstallReferrer.asString(): String = databaseRef ?: ""
