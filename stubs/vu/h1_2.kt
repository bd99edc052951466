package vu

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ArraySerializer
import kotlin.reflect.KClass

/** Stand-in for the serialization library's array serializer under a shrunk name no jar has, handed on to the served builtin. */
@OptIn(ExperimentalSerializationApi::class)
class h1_2(kClass: KClass<Any>, element: KSerializer<Any>) : KSerializer<Array<Any>> by ArraySerializer(kClass, element)
