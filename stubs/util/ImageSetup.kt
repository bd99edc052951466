package util

import android.content.Context
import com.facebook.drawee.backends.pipeline.Fresco

/** Stand-in for the image library's start under the name the tree uses: Fresco is initialised once. */
object ImageSetup {
    @JvmStatic
    fun init(context: Context) {
        if (!Fresco.hasBeenInitialized()) Fresco.initialize(context)
    }
}
