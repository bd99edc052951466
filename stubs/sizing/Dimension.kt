package sizing

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.modules.SerializersModule
import kotlinx.serialization.serializer
import kotlinx.serialization.serializerOrNull
import kotlin.reflect.KClass
import kotlin.reflect.KType

/**
 * Stand-in for a shrunk name that two libraries' classes share in the tree (no jar has it): an image size dimension
 * (viewsize.PixelDimension, viewsize.UndefinedDimension), and, in its companion, the serialization library's lookups
 * of a class's own serializer and of its type arguments' serializers.
 */
abstract class Dimension {
    companion object {
        @JvmStatic
        @OptIn(InternalSerializationApi::class)
        fun builtinSerializer(type: KClass<*>): KSerializer<*>? = type.serializerOrNull()

        /** The serializers of [types] from [module]; null when one is missing and [failOnMissing] is false. */
        @JvmStatic
        fun argumentSerializers(module: SerializersModule, types: List<KType>, failOnMissing: Boolean): List<KSerializer<Any?>>? =
            if (failOnMissing) types.map { module.serializer(it) } else types.map { module.serializerOrNull(it) ?: return null }

        @JvmStatic
        fun parametrizedSerializer(type: KClass<*>, arguments: List<KSerializer<*>>, elementClassifier: () -> Any?): KSerializer<*>? =
            try {
                SerializersModule {}.serializer(type, arguments, false)
            } catch (e: Exception) {
                null
            }
    }
}
