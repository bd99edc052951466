/*
 * Runs JsonImporter.fetchFallback as a suspend call with the stored context and JSON.
 */
package app.buildings

import android.content.Context
import org.json.JSONObject

class JsonImportCoroutine(private val context: Context, private val data: JSONObject) {

    suspend fun invoke() = JsonImporter.fetchFallback(context, data, "")
}
