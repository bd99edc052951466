package com.google.android.gms.internal.ads

import app.buildings.CategoryBuildingsFragment
import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

/**
 * A merged HTTP callback; kind 5 (CategoryBuildingsFragment.requestPage): a category page from the API is parsed
 * off the main thread and handed to the page on it; a failed call, an error status or an unreadable body fail the
 * load. The generation lets the page drop answers of an older load.
 */
class p7_2(
    private val fragment: CategoryBuildingsFragment,
    private val requestedFrom: Int,
    private val kind: Int,
    private val generation: Long,
) : Callback {
    override fun onFailure(call: Call, e: IOException) {
        fragment.removeCall(call)
        fragment.uiHandler.post { fragment.onRequestFailed(generation) }
    }

    override fun onResponse(call: Call, response: Response) {
        fragment.removeCall(call)
        val page = response.use {
            val text = if (it.isSuccessful) try { it.body?.string() } catch (e: IOException) { null } else null
            text?.let { body -> runCatching { fragment.parsePage(body, requestedFrom) }.getOrNull() }
        }
        // the page is handed on by DelayedTask (flag 0: the first page)
        fragment.uiHandler.post(
            if (page == null) Runnable { fragment.onRequestFailed(generation) }
            else app.buildings.DelayedTask(fragment, generation, page, if (requestedFrom == 0) 0 else 1))
    }
}
