package fl

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import kotlinx.serialization.serializerOrNull

/** Stand-in for the Moloco SDK's error text composable under a shrunk name no jar has (not served), in compiled form: the messages it was handed are recorded. */
object b_2 {
    @JvmField val recorded = ArrayList<String?>()

    @JvmStatic
    fun d(message: String?, style: Any?, color: Any?, modifier: Modifier, composer: Composer, changed: Int) {
        recorded.add(message)
    }

    /** The serialization library's serializer lookup: the module's serializer of [type], or null when it has none. */
    @JvmStatic
    fun I(module: kotlinx.serialization.modules.SerializersModule, type: kotlin.reflect.KType, failOnMissing: Boolean): kotlinx.serialization.KSerializer<*>? =
        module.serializerOrNull(type)

    /** Under the same shrunk name, the media player's quiet close: a channel closed, its failure dropped. */
    @JvmStatic
    fun j(closeable: java.io.Closeable?) {
        try {
            closeable?.close()
        } catch (ignored: java.io.IOException) {
        }
    }
}
