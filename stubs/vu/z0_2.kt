package vu

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.elementDescriptors
import kotlinx.serialization.SerializationException
import kotlinx.serialization.modules.EmptySerializersModule
import kotlinx.serialization.serializer
import kotlinx.serialization.serializerOrNull
import kotlin.reflect.KClass
import kotlin.reflect.KType

/** Stand-in for the serialization library's platform lookups under a shrunk name no jar has: a class's serializer (d), a type's class (h) the missing-serializer error (i) and a descriptor's hash code (f), handed on to the served lookups. */
@OptIn(InternalSerializationApi::class)
object z0_2 {
    @JvmStatic
    fun d(kClass: KClass<*>, vararg typeArguments: KSerializer<*>): KSerializer<*>? =
        if (typeArguments.isEmpty()) kClass.serializerOrNull()
        else try {
            EmptySerializersModule().serializer(kClass, typeArguments.toList(), false)
        } catch (e: SerializationException) {
            null
        }

    @JvmStatic
    fun h(type: KType): KClass<*> = type.classifier as? KClass<*> ?: throw IllegalArgumentException("Only KClass supported as classifier, got ${type.classifier}")

    @JvmStatic
    fun i(kClass: KClass<*>): Nothing = throw SerializationException("Serializer for class '${kClass.simpleName}' is not found.")

    /** A descriptor's hash code: its name, type parameters, element names and element kinds. */
    @JvmStatic
    fun f(descriptor: SerialDescriptor, typeParameters: Array<SerialDescriptor>): Int {
        var result = descriptor.serialName.hashCode()
        result = 31 * result + typeParameters.contentHashCode()
        val elements = descriptor.elementDescriptors
        result = 31 * result + elements.map { it.serialName }.hashCode()
        result = 31 * result + elements.map { it.kind }.hashCode()
        return result
    }
}
