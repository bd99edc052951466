/*
 * Holds event settings: an enable switch, allow and deny sets, and three sample percentages;
 * toString prints them under the name Snapshot.
 */
package app.buildings

data class SettingsSnapshot(@JvmField val eventsEnabled: Boolean, @JvmField val allowlist: Set<String>, @JvmField val denylist: Set<String>, @JvmField val sessionSamplePercent: Int, @JvmField val catalogSamplePercent: Int, @JvmField val adSamplePercent: Int) {
    override fun toString(): String =
        "Snapshot(eventsEnabled=$eventsEnabled, allowlist=$allowlist, denylist=$denylist, sessionSamplePercent=$sessionSamplePercent, catalogSamplePercent=$catalogSamplePercent, adSamplePercent=$adSamplePercent)"
}
