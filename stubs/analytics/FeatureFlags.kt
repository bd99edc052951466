package analytics

/** Stand-in for the measurement library's feature flags under this name (not in the tree): a flag and its default, which holds while no remote value is set. */
object FeatureFlags {
    class Flag(val name: String, val defaultValue: Boolean)

    @JvmField
    val TRIGGERS_ENABLED = Flag("measurement.triggers_enabled", false)
}
