package report

/*
 * Stand-ins for an ad SDK's report value classes under renamed names that no jar has (not served, not rebuilt): a
 * value builder with its provider, the editors that copy them, and the provider's data (items, parts, meta, the
 * schema builder, options and binaries).
 */

open class ValueBuilder
class ValueParts
class ValueMeta
class ValueOptions

class ValueData(
    @JvmField val items: List<*>?,
    @JvmField val parts: ValueParts?,
    @JvmField val meta: ValueMeta?,
    @JvmField val schema: ValueBuilder?,
    @JvmField val options: ValueOptions?,
    @JvmField val binaries: List<*>?,
)

open class ValueProvider(@JvmField val data: ValueData?) {
    fun toEditor(): ValueProviderEditor = ValueProviderEditor().also { it.data = data }
}

/** A provider seen through its data. */
class ValueRef(data: ValueData?) : ValueProvider(data)

class ValueProviderEditor {
    @JvmField var data: ValueData? = null
    fun build(): ValueProvider = ValueRef(data)
}

class AutoValueBuilder(@JvmField val provider: ValueProvider) {
    fun toEditor(): AutoValueEditor = AutoValueEditor().also { it.provider = provider }
}

class AutoValueEditor {
    @JvmField var provider: ValueProvider? = null
    fun build(): AutoValueBuilder = AutoValueBuilder(checkNotNull(provider) { "Missing required properties: provider" })
}
