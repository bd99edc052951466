package helpers

import runtime.GroupComposer
import kotlin.jvm.internal.ReflectionFactory

/** Stand-in for shrunk shared helpers under the name the tree uses (no jar has them): a node updater and a class-name message. */
object SharedHelpers {
    /** The node being updated: [value] handed to it through [setter] when it changed. */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun updaterFor(composer: GroupComposer, value: Any?, setter: Any?, node: Any?): Any? {
        if (composer.changed(value)) (setter as? (Any?, Any?) -> Any?)?.invoke(node, value)
        return node
    }

    /** [message] with the Kotlin name of [type] appended. */
    @JvmStatic
    fun appendClassName(factory: ReflectionFactory, type: Class<*>, message: StringBuilder): String =
        message.append(factory.getOrCreateKotlinClass(type).qualifiedName).toString()
}
