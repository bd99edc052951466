package serial

import kotlin.reflect.KClass
import kotlin.reflect.KType

/** Stand-in for the serialization library's type helper under the name the tree uses (no jar has it): a type's class. */
object TypeClasses {
    @JvmStatic
    fun classOf(type: KType): KClass<*> =
        type.classifier as? KClass<*> ?: throw IllegalArgumentException("Only KClass supported as classifier, got " + type.classifier)
}
