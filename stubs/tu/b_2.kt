package tu

import kotlinx.serialization.descriptors.SerialDescriptor
import kotlin.reflect.KClass

/** Stand-in for the serialization library's context descriptor (internal to the library, a shrunk name here): a descriptor named for its class. */
@OptIn(kotlinx.serialization.SealedSerializationApi::class)
class b_2(private val original: SerialDescriptor, @JvmField val kClass: KClass<*>) : SerialDescriptor by original {
    override val serialName: String = "${original.serialName}<${kClass.simpleName}>"

    override fun equals(other: Any?): Boolean = other is b_2 && original == other.original && other.kClass == kClass

    override fun hashCode(): Int = kClass.hashCode() * 31 + serialName.hashCode()
}
