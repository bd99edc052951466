package app.collect

/** [StringKeyMap]'s key view turns an outer String key back into its stored [StringKey] (kind 0, the only one its callers make). */
class KeyMapper(@JvmField val kind: Int) : (Any?) -> Any? {
    override fun invoke(input: Any?): Any? = StringKey(input as String)
}
