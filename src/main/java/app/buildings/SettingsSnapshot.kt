package app.buildings

data class SettingsSnapshot(val eventsEnabled: Boolean, val allowlist: Set<String>, val denylist: Set<String>, val sessionSamplePercent: Int, val catalogSamplePercent: Int, val adSamplePercent: Int) {
    /**
     * Prints every field under the shorter name "Snapshot" instead of the class name.
     */
    override fun toString(): String =
        "Snapshot(eventsEnabled=$eventsEnabled, allowlist=$allowlist, denylist=$denylist, sessionSamplePercent=$sessionSamplePercent, catalogSamplePercent=$catalogSamplePercent, adSamplePercent=$adSamplePercent)"
}
