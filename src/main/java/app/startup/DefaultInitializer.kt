package app.startup

import android.content.Context
import app.imaging.ImageLoaderInitializer
import com.facebook.drawee.backends.pipeline.Fresco

/** The image startup the app uses unless another is set: the image library with its default settings. */
class DefaultInitializer(private val kind: Int) : ImageLoaderInitializer {
    override fun initialize(context: Context) {
        if (!Fresco.hasBeenInitialized()) Fresco.initialize(context)
    }
}
