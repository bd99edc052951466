package vu

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.serializer
import kotlin.reflect.KClass

/** Stand-in for the serialization library's table of built-in serializers under a shrunk name no jar has (a): the primitives' and String's, by class. */
object g1_2 {
    @JvmField
    val a: Map<KClass<*>, KSerializer<*>> = mapOf(
        String::class to String.serializer(),
        Char::class to Char.serializer(),
        Double::class to Double.serializer(),
        Float::class to Float.serializer(),
        Long::class to Long.serializer(),
        Int::class to Int.serializer(),
        Short::class to Short.serializer(),
        Byte::class to Byte.serializer(),
        Boolean::class to Boolean.serializer(),
        Unit::class to Unit.serializer(),
    )
}
