/*
 * Handles the OkHttp result of a catalog load. It parses the JSON array body, filters the
 * buildings and optionally shuffles them before posting either the result or a LoadErrorRunnable
 * to the fragment's handler. A token checked against loader.generation at each stage drops the
 * results of superseded loads. Both callbacks remove the call from the loader through removeCall.
 * The codes passed to LoadErrorRunnable separate a parse-time IOException (0), other exceptions
 * (1), an unsuccessful or bodiless response (2) and a network failure (3).
 */
package app.buildings

import app.archive.ToastHelper
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import org.json.JSONArray
import java.io.IOException
import java.util.concurrent.CancellationException

class BuildingsResponseCallback(
    private val loader: BuildingsCatalogFragment,
    private val token: Long,
    private val cacheable: Boolean,
    private val listener: LoadCallback,
    private val filtered: Boolean,
    private val sortMode: CatalogSort
) : Callback {
    override fun onFailure(call: Call, exception: IOException) {
        loader.removeCall(call)
        // A stale token means a newer load has started, so this failure produces no UI update.
        if (!loader.generation.isCurrent(token)) return
        loader.handler.post(LoadErrorRunnable(loader, token, cacheable, listener, 3))
    }

    override fun onResponse(call: Call, response: Response) {
        try {
            val handler = loader.handler
            val generation = loader.generation
            val body = response.body
            // use closes the response on every exit, including the early returns inside it.
            response.use {
                if (!generation.isCurrent(token)) return
                if (!response.isSuccessful || body == null) {
                    handler.post(LoadErrorRunnable(loader, token, cacheable, listener, 2))
                    return
                }
                try {
                    val sourceArray = JSONArray(body.string())
                    // The raw array length is taken before filtering and is passed along with the
                    // filtered list.
                    val size = sourceArray.length()
                    val parsed = loader.parseBuildings(sourceArray)
                    val filteredItems = CatalogHelper.filterDisplayable(parsed, filtered)
                    // RANDOM shuffles a new mutable copy; every other sort mode keeps the order
                    // returned by filterDisplayable.
                    val filteredSorted = if (sortMode == CatalogSort.RANDOM) {
                        filteredItems.toMutableList().apply { shuffle() }
                    } else {
                        filteredItems
                    }
                    // Checked again because a newer load may have started while parsing ran.
                    if (generation.isCurrent(token)) {
                        handler.post {
                            loader.navigateIfCurrent(token, filteredSorted, size, filtered, sortMode)
                        }
                    }
                } catch (e: IOException) {
                    if (!call.isCanceled() && generation.isCurrent(token)) {
                        handler.post(LoadErrorRunnable(loader, token, cacheable, listener, 0))
                    }
                } catch (e: Exception) {
                    if (!call.isCanceled() && generation.isCurrent(token)) {
                        // The rethrow happens only when the call is not cancelled and the token is
                        // current; otherwise the exception is swallowed like any other.
                        if (e is CancellationException) throw e
                        ToastHelper.report(e)
                        handler.post(LoadErrorRunnable(loader, token, cacheable, listener, 1))
                    }
                }
            }
        } finally {
            // Runs even after a stale-token return or an escaping exception, so the loader drops
            // the finished call in every case.
            loader.removeCall(call)
        }
    }
}
