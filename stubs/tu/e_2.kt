package tu

import kotlinx.serialization.descriptors.SerialDescriptor

/** Stand-in for the serialization library's descriptor class (internal to the library, a shrunk name here): a descriptor with its type parameters' descriptors (k). */
@OptIn(kotlinx.serialization.SealedSerializationApi::class)
class e_2(private val original: SerialDescriptor, @JvmField val k: Array<SerialDescriptor>) : SerialDescriptor by original
