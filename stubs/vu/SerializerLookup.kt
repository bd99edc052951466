package vu

import kotlin.reflect.KClass
import kotlinx.serialization.KSerializer

/** The serialization library's cached serializer lookup under a renamed name no jar has. */
interface SerializerLookup {
    fun serializerFor(kc: KClass<*>): KSerializer<*>?
}
