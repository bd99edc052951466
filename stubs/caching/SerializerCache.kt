package caching

import core.Failure
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.modules.EmptySerializersModule
import kotlinx.serialization.serializer
import kotlinx.serialization.serializerOrNull
import java.util.concurrent.ConcurrentHashMap
import kotlin.reflect.KClass
import kotlin.reflect.KType

/**
 * Stand-in for the serialization library's serializer caches under the names the tree uses (no jar has them): the
 * serializer of a class, kept once found, plain or nullable; with type arguments, the serializer or the Failure that
 * finding it raised.
 */
class SerializerCache private constructor(private val nullable: Boolean) {
    private val plain = ConcurrentHashMap<KClass<*>, Any>()
    private val parametrized = ConcurrentHashMap<Pair<KClass<*>, List<KType>>, Any>()

    @OptIn(InternalSerializationApi::class)
    @Suppress("UNCHECKED_CAST")
    fun lookup(type: KClass<*>): KSerializer<*>? {
        val found = plain.getOrPut(type) { type.serializerOrNull() ?: NONE }
        if (found === NONE) return null
        val serializer = found as KSerializer<Any>
        return if (nullable) serializer.nullable else serializer
    }

    @Suppress("UNCHECKED_CAST")
    fun lookupWithArguments(type: KClass<*>, arguments: List<KType>): Any? = parametrized.getOrPut(type to arguments) {
        try {
            val serializer = EmptySerializersModule().serializer(type, arguments.map { serializer(it) }, false) as KSerializer<Any>
            if (nullable) serializer.nullable else serializer
        } catch (e: Exception) {
            Failure(e)
        }
    }

    companion object {
        private val NONE = Any()

        @JvmField val nonNullSerializers = SerializerCache(false)
        @JvmField val nullableSerializers = SerializerCache(true)
        @JvmField val nonNullParametrized = SerializerCache(false)
        @JvmField val nullableParametrized = SerializerCache(true)
    }
}

/** The serializer of an interface: polymorphic over its registered subclasses. */
@Suppress("UNCHECKED_CAST", "FunctionName")
fun InterfaceSerializer(type: KClass<*>): KSerializer<*> = PolymorphicSerializer(type as KClass<Any>)
