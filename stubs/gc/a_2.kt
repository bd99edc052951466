package gc

import android.content.Context

/** Stand-in for the in-app update library's manager factory under a shrunk name (not on Maven Central): see fl.d_2. */
object a_2 {
    @JvmStatic fun u(context: Context): fl.d_2 = fl.d_2()

    /** social: Fresco's image pipeline once Fresco is initialized, else null (MemoryTrimHandler trims only then). */
    @JvmStatic fun E(): Any? =
        if (com.facebook.drawee.backends.pipeline.Fresco.hasBeenInitialized()) com.facebook.drawee.backends.pipeline.Fresco.getImagePipeline() else null
}
