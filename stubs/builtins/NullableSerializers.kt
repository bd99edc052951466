package builtins

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.nullable

/** Stand-in for the serialization library's nullable wrapper under the name the tree uses: hands on to the real one. */
object NullableSerializers {
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun nullable(serializer: KSerializer<*>): KSerializer<*> = (serializer as KSerializer<Any>).nullable
}
