package app.dispatch9

import android.content.Context
import app.buildings.DownloadResult
import app.buildings.OfflineCatalog
import com.talderex.buildingsformcpe.BuildingOnline
import kotlin.coroutines.Continuation

/**
 * A step of the offline save (SubscriptionHelper.saveBuildingOffline; [completion] is null at construction). Kind 5
 * keeps a downloaded building in the offline catalog: true when it was added, false when the catalog had it already
 * (or the download was salvaged from a cut zip, which is not kept).
 */
class SuspendStep(@JvmField val kind: Int, @JvmField val completion: Continuation<*>?) {
    suspend operator fun invoke(context: Context, building: BuildingOnline, download: DownloadResult): Boolean =
        OfflineCatalog.prefetchBlocks(building, download.zippedFile.absolutePath, download.isMaybeCorrupted, context)
}
