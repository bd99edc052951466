/*
 * Bundles the array and image directories, a unified file and a mutable JSON object.
 */
package app.buildings

import java.io.File
import org.json.JSONObject

data class Storage (
    val arraysDir: File,
    val imagesDir: File,
    val unifiedFile: File,
    var json: JSONObject
)
