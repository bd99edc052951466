/*
 * Loads remote images into DeferredDraweeView instances through an on-disk cache. loadImage tags
 * the view with the URL and queues work through StartupManager.enqueueStartup. The image is
 * downloaded on a two-thread pool into a temp file, which is renamed into the cache, and the
 * result is posted back on the main thread. The view's tag is the shared state that decides
 * whether a late result still applies, and downloadLock serializes every cache check and download.
 */
package app.buildings

import android.net.Uri
import android.os.Handler
import android.os.Looper
import java.io.File
import java.io.FileOutputStream
import java.lang.ref.WeakReference
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import app.worlds.StartupManager
import okhttp3.Request
import com.talderex.isometricviewer.DeferredDraweeView

object ImageLoader {
    val mainHandler = Handler(Looper.getMainLooper())

    // Pobieranie obrazka na dysk
    val downloadExecutor: ExecutorService = Executors.newFixedThreadPool(2)

    val downloadLock = Any()

    /**
     * Returns true only for a successful response with at least one byte written to disk. The body
     * must have no content type or a top-level type of image, so image/png passes and text/html
     * fails. Any exception yields false.
     */
    fun downloadFile(directoryFile: File, url: String): Boolean {
        return try {
            val client = HttpClientHolder.getClient()
            val request = Request.Builder().url(url).build()

            client.newCall(request).execute().use { response ->
                if (!response.isSuccessful) return false
                val body = response.body ?: return false

                // Only a plain "image" type (or none at all) is accepted
                val contentType = body.contentType()?.type
                if (contentType != null && contentType != "image") return false

                body.byteStream().use { input ->
                    FileOutputStream(directoryFile).use { output ->
                        input.copyTo(output)
                    }
                }
                return directoryFile.length() > 0
            }
        } catch (e: Exception) {
            false
        }
    }

    fun loadImage(imageView: DeferredDraweeView, cloudUrl: Uri, placeholderUri: Uri?) {
        val cloudUrlString = cloudUrl.toString()

        imageView.setTag(cloudUrlString)

        val imageViewReference = WeakReference(imageView)

        StartupManager.enqueueStartup(imageView.context) {
            if (imageViewReference.get()?.tag != cloudUrlString) return@enqueueStartup

            val imagesDir = ImageAssets.getOnlineImagesDir().apply { mkdirs() }
            val cacheFile = File(imagesDir, "${cloudUrlString.hashCode()}.jpg")

            downloadExecutor.execute {
                // The lock covers both the existence check and the download, so two requests for
                // one URL never write the same temp file together; ready is the result of the
                // rename.
                val ready = synchronized(downloadLock) {
                    if (cacheFile.exists() && cacheFile.length() > 0) {
                        true
                    } else {
                        val tmpFile = File(imagesDir, "${cacheFile.name}.tmp")
                        if (downloadFile(tmpFile, cloudUrlString)) {
                            tmpFile.renameTo(cacheFile)
                        } else {
                            tmpFile.delete()
                            false
                        }
                    }
                }

                mainHandler.post {
                    val m = imageViewReference.get()
                    if (m != null && m.tag == cloudUrlString) {
                        m.setImageURI(if (ready) Uri.fromFile(cacheFile) else placeholderUri)
                    }
                }
            }
        }
    }
}
