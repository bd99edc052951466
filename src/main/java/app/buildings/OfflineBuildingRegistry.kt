package app.buildings

import android.content.Context
import com.talderex.buildingsformcpe.BuildingOnline
import java.io.File

/** A building saved offline from the catalog gets its preview beside its zip: image/<fileBlocksUrl>.jpeg of the offline catalog. */
internal object OfflineBuildingRegistry {
    fun add(context: Context, building: BuildingOnline) {
        val id = building.fileBlocksUrl ?: return
        val image = building.imageUrl?.takeUnless { it.isBlank() } ?: return
        val storage = OfflineCatalog.cachedCatalog ?: return
        val target = File(storage.imagesDir, "$id.jpeg")
        if (target.isFile && target.length() > 0) return
        val partial = File(storage.imagesDir, "$id.jpeg.tmp")
        // Written beside the target first, so a cut download never leaves a broken preview.
        if (runCatching { OfflineCatalog.downloadFile(partial, RegionConfig.getCdnBaseUrl(context) + "/images/" + image) }.getOrDefault(false)) {
            partial.renameTo(target)
        } else {
            partial.delete()
        }
    }
}
