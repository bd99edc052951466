/*
 * A mutable key-value pair that keeps the Map.Entry contract: equality by key and value, an xor
 * hash and a "key=value" string. Only the value can change, through setValue or the public field.
 */
package app.collect

import app.source.WritableSource

class MapEntry constructor(
    key: Any?,
    value: Any?,
) : MutableMap.MutableEntry<Any?, Any?>,
    WritableSource {
    @JvmField
    var entryValue: Any? = value

    @JvmField
    val entryKey: Any? = key

    override val key: Any?
        get() = entryKey

    override val value: Any?
        get() = entryValue

    override fun equals(other: Any?): Boolean {
        // Any Map.Entry counts here, so this entry can equal entries taken from standard maps.
        if ((other == null) || other !is Map.Entry<*, *>) return false
        return other.key == entryKey && other.value == entryValue
    }

    override fun hashCode(): Int {
        // A null key or value hashes as 0. Example: key hash
        // 3 and value hash 4 give 3 xor 4 = 7.
        val keyHash = entryKey?.hashCode() ?: 0
        val valueHash = entryValue?.hashCode() ?: 0
        return keyHash xor valueHash
    }

    override fun setValue(newValue: Any?): Any? {
        val oldValue = entryValue
        entryValue = newValue
        return oldValue
    }

    override fun toString(): String = "$entryKey=$entryValue"
}
