package app.buildings

import android.content.Context
import android.os.Bundle
import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Response

/** The download reports of the install flow: the client that sends them, and the flow's stored progress. */
object DownloadStats {
    val client: OkHttpClient get() = HttpClientHolder.getClient()

    /** Drops the stored stage of install flow [flowId] (a flow that failed or was replaced leaves nothing to report). */
    fun clearProgress(context: Context, flowId: String) {
        InstallFlowPersister(context, "install_flow_terminal", Bundle(), flowId, 0L).invoke()
    }
}

/** The answer to a download report of a building opened from [source]: read and closed; a failed report is dropped. */
class TrackDownloadCallback(private val source: String) : Callback {
    override fun onFailure(call: Call, e: IOException) {
    }

    override fun onResponse(call: Call, response: Response) {
        response.close()
    }
}
