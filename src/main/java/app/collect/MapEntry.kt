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
        if ((other == null) || other !is Map.Entry<*, *>) return false
        return other.key == entryKey && other.value == entryValue
    }

    override fun hashCode(): Int {
        // Key and value must both be non-null to hash, since either null throws. Example: key hash
        // 3 and value hash 4 give 527 + 3 + 4 = 534.
        val keyHash = entryKey!!.hashCode()
        val valueHash = entryValue!!.hashCode()
        return 527 + keyHash + valueHash
    }

    override fun setValue(newValue: Any?): Any? {
        entryValue = newValue
        return newValue
    }

    override fun toString(): String = "$entryKey=$entryValue"
}
