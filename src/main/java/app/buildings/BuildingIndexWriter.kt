/*
 * Installs one building into a Storage entry: copies its zip and JPEG into the entry's arrays and
 * images folders, then rewrites the catalog JSON so it holds one entry for this id with the
 * current metadata, and saves it with OfflineCatalog.saveCatalog; invoke returns true once this
 * finishes.
 */
package app.buildings

import org.json.JSONArray
import org.json.JSONObject
import java.io.File

class BuildingIndexWriter(
    private val sourcePath: String,
    private val buildingId: String,
    private val jpegSourcePath: String,
    private val buildingName: String,
    private val bottomY: Int,
    private val topY: Int,
    private val chunksOnX: Int,
    private val chunksOnY: Int,
    private val worldTop: Int
) : Function1<Storage, Boolean> {

    override fun invoke(entry: Storage): Boolean {
        val sourceZip = File(sourcePath)
        val destZip = File(entry.arraysDir, "$buildingId.zip")
        // The path check skips copying a file onto itself, and a missing source is simply not
        // copied.
        if (sourceZip.exists() && sourceZip.absolutePath != destZip.absolutePath) {
            sourceZip.copyTo(destZip, true)
        }

        val sourceJpeg = File(jpegSourcePath)
        val destJpeg = File(entry.imagesDir, "$buildingId.jpeg")
        if (sourceJpeg.exists() && sourceJpeg.absolutePath != destJpeg.absolutePath) {
            sourceJpeg.copyTo(destJpeg, true)
        }

        // Parsing the string builds a new object, so the edits below stay off entry.json until
        // saveCatalog stores them.
        val catalogJson = JSONObject(entry.json.toString())
        val buildingsArray = catalogJson.optJSONArray("buildings") ?: JSONArray()

        for (i in 0 until buildingsArray.length()) {
            // Only the first entry with this id is removed; e.g. [A, x, B] becomes [A, B], and the
            // new x is appended at the end.
            if (buildingsArray.getJSONObject(i).optString("id") == buildingId) {
                buildingsArray.remove(i)
                break
            }
        }

        val buildingEntry = JSONObject().apply {
            put("name", buildingName)
            put("id", buildingId)
            put("bottomY", bottomY)
            put("topY", topY)
            put("chunksOnX", chunksOnX)
            put("chunksOnY", chunksOnY)
            put("worldTop", worldTop)
        }
        buildingsArray.put(buildingEntry)
        catalogJson.put("buildings", buildingsArray)

        OfflineCatalog.saveCatalog(entry, catalogJson)
        return true
    }
}
