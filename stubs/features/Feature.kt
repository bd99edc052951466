package features

/**
 * Stand-in for a web view library's feature list under the name the tree uses (no jar has it): a feature by name,
 * supported natively (by the platform level it needs) or by the provider (never, as there is no provider here).
 */
class Feature private constructor(@JvmField val name: String, private val minSdk: Int) {
    fun isSupportedNatively(): Boolean = android.os.Build.VERSION.SDK_INT >= minSdk

    fun isSupportedByProvider(): Boolean = false

    companion object {
        @JvmField
        val ALL: Set<Feature> = setOf(
            Feature("VISUAL_STATE_CALLBACK", 23),
            Feature("OFF_SCREEN_PRERASTER", 23),
            Feature("SAFE_BROWSING_ENABLE", 26),
            Feature("MULTI_PROCESS", 28),
            Feature("ALGORITHMIC_DARKENING", 33),
        )
    }
}
