package gc

import android.content.Context

/** Stand-in for the in-app update library's manager factory under a shrunk name (not on Maven Central): see fl.d_2. */
object a_2 {
    @JvmStatic fun u(context: Context): fl.d_2 = fl.d_2()

    /** social: Fresco's image pipeline once Fresco is initialized, else null (MemoryTrimHandler trims only then). */
    @JvmStatic fun E(): Any? =
        if (com.facebook.drawee.backends.pipeline.Fresco.hasBeenInitialized()) com.facebook.drawee.backends.pipeline.Fresco.getImagePipeline() else null

    /** Moloco MRAID container: the ad's footer and slot layer (not rebuilt), in compiled form: what it was handed is recorded. */
    @JvmField val recorded = ArrayList<Any?>()

    @JvmStatic fun g(adModel: Any?, state: Any?, footer: Any?, slot: Any?, modifier: Any?, composer: Any?, changed: Int, defaults: Int) {
        recorded.add(listOf(adModel, state, footer, slot, modifier, changed, defaults))
    }
}
