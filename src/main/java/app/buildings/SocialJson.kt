package app.buildings

/**
 * The callable functions' JSON read the lenient way, under the names the social callbacks use: the
 * helpers of [SubscriptionHelper]'s companion.
 */
object SocialJson {
    fun asMap(value: Any?): Map<String, Any?> = with(SubscriptionHelper) { value.stringKeyMap() }

    fun booleanMap(value: Any?): Map<String, Boolean> = SubscriptionHelper.parseFlags(value)

    fun firstString(values: Map<String, Any?>, vararg keys: String) = SubscriptionHelper.firstString(values, *keys)

    fun firstBoolean(values: Map<String, Any?>, fallback: Boolean, vararg keys: String) =
        SubscriptionHelper.firstBoolean(values, fallback, *keys)

    fun firstLong(values: Map<String, Any?>, vararg keys: String) = SubscriptionHelper.firstLong(values, *keys)

    fun parseProfile(value: Any?, uid: String): SocialProfile? = SubscriptionHelper.parseAuthorProfile(value, uid)
}
