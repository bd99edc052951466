/*
 * Downloads a building into a new randomly named workspace and builds a WorldSelection2 from it
 * for the viewer. An error result rethrows its exception. A possibly corrupted unzip deletes the
 * workspace, shows a redownload toast and returns null. Otherwise the unzip result and the
 * building's height range, chunk counts and JSON fill the selection.
 */
package app.buildings

import android.content.Context
import app.handlers.DownloadCallback
import app.archive.ToastHelper
import com.talderex.buildingsformcpe.BuildingOnline
import com.talderex.buildingsformcpe.R
import com.talderex.isometricviewer.engine.WorldSelection2
import java.util.UUID

class OfflineBuildingCoroutine(
	val context: Context,
	val online: BuildingOnline
) : suspend () -> Any? {
	/** The editor catalog's form, with the continuation slot (null at construction): a building's source for NativeRuntime.runCatalogInsert. */
	constructor(context: Context, online: BuildingOnline, continuation: kotlin.coroutines.Continuation<*>?) : this(context, online)

	override suspend fun invoke(): Any? = run()

	suspend fun run(): Any? {
		// A random UUID names the destination, so each run gets its own folder.
		val destinationPath = UUID.randomUUID().toString()
		val result = BuildingDownloader.downloadBuilding(
			context,
			online,
			destinationPath,
			false,
			DownloadCallback(14)
		)
		if (result is ErrorResult) {
			throw result.exception
		}
		// Any result other than ErrorResult is treated as an UnzipSuccess here.
		result as UnzipSuccess
		if (result.isMaybeCorrupted) {
			BuildingDownloadWorkspace.deleteWorkspace(context.filesDir, destinationPath, null)
			ToastHelper.show(context, context.getString(R.string.offline_building_damaged_redownload))
			return null
		}
		// Built with the same destination path that the download used.
		val fileBlocks = CacheFileCoroutine(context, destinationPath, null, 0)
		return WorldSelection2(
			path = result.unzippedFolder,
			cacheStorage = result.fileBlocksUrl,
			worldBottomY = online.bottomY,
			worldTopY = online.topY,
			worldSizeX = online.chunksOnX,
			worldSizeZ = online.chunksOnY,
			dimensionOption = online.worldTop,
			buildingJson = with(AppTelemetry) { online.toJson() }.toString(),
			fileBlocks = fileBlocks
		)
	}
}
