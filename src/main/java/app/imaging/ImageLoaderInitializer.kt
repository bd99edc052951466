package app.imaging

import android.content.Context

/** Sets up the image library for the app; StartupManager runs it once, off the main thread, before any image loads. */
fun interface ImageLoaderInitializer {
    fun initialize(context: Context)
}
