/*
 * A read-only map entry that follows the Map.Entry rules for equals, hashCode and toString only
 * when betaItemId is 0. Any other id falls back to the identity behaviour inherited from Any.
 */
package collections

import kotlin.jvm.internal.markers.KMappedMarker

open class MapEntry(
    val betaItemId: Int,
    final override val key: Any?,
    override val value: Any?,
) : MutableMap.MutableEntry<Any?, Any?>,
    KMappedMarker {
    override fun equals(other: Any?): Boolean = when (betaItemId) {
        0 -> {
            val entry = other as? Map.Entry<*, *>
            entry != null && entry.key == key && entry.value == value
        }
        else -> super.equals(other)
    }

    override fun hashCode(): Int = when (betaItemId) {
        // XOR of the value and key hashes, with null counting as 0, so it matches other Map.Entry
        // hashes.
        0 -> (value?.hashCode() ?: 0) xor (key?.hashCode() ?: 0)
        else -> super.hashCode()
    }

    /**
     * Always throws, whatever betaItemId is.
     */
    override fun setValue(newValue: Any?): Any? {
        throw UnsupportedOperationException("Operation is not supported for read-only collection")
    }

    override fun toString(): String = when (betaItemId) {
        0 -> "$key=$value"
        else -> super.toString()
    }
}
