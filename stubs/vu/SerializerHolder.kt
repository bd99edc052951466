package vu

import kotlinx.serialization.KSerializer

/** A cached serializer lookup's entry under a renamed name no jar has (null when the class has none). */
class SerializerHolder(@JvmField val serializer: KSerializer<*>?)
