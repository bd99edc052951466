/*
 * Shortens analytics bundle keys and limits how many parameters a bundle keeps. `sanitizeBundle`
 * copies the bundle and renames each key, using `keyAliases` first and `sanitizeKey` otherwise. It
 * rewrites each renamed value with a typed put and turns arrays into strings or bundle arrays.
 * When the copy holds more than 25 entries, it keeps keys listed in `allowedKeys` first, then
 * other keys in alphabetical order.
 */
package app.buildings

import android.os.Bundle
import java.util.LinkedHashSet
import java.util.Locale

object AnalyticsBundleSanitizer {
    private const val MAX_KEY_LENGTH = 40
    private const val MAX_PARAMETERS = 25

    /**
     * An alias is used even when the key is already within the length limit, so these keys never
     * get a hash suffix.
     */
    val keyAliases = mapOf(
        "interstitial_autoload_enabled" to "inter_autoload",
        "interstitial_app_return_autoshow_enabled" to "inter_return_autoshow",
        "interstitial_min_interval_seconds" to "inter_min_sec",
        "interstitial_restart_interval_on_init" to "inter_restart_init",
        "interstitial_restart_interval_after_rewarded" to "inter_restart_reward",
        "interstitial_cooldown_remaining_seconds" to "inter_cooldown_sec",
        "premium_features_minutes" to "premium_min",
        "premium_remaining_seconds" to "premium_left_sec",
        "premium_remaining_minutes" to "premium_left_min"
    )

    // Keys kept first when a bundle exceeds the parameter limit.
    val allowedKeys = listOf(
        "catalog_visit_id", "catalog_scope", "analytics_schema", "query_length", "load_ms",
        "first_card_ms", "first_card_shown", "visible_cards", "max_item_position",
        "scroll_count", "preview_clicks", "install_clicks", "menu_clicks",
        "onboarding_flow", "onboarding_step", "onboarding_action", "hint_surface",
        "hint_instance_id", "hint_presentation", "completion_source", "hint_visible",
        "dismiss_reason", "step_index", "step_count", "demo_type", "editor_flow_id",
        "editor_session", "editor_type", "action", "origin_building_key", "surface",
        "mirror_axis", "mirrors", "mirror_x_count", "mirror_z_count", "mirror_2d_count",
        "mirror_3d_count", "entry_point", "source", "export_scope", "choice", "exiting",
        "confirmed", "restored", "edits", "saves", "failures", "ready", "dirty", "active_ms",
        "install_attempts", "installed",
        "pending_action", "block_operation", "block_source", "block_target", "block_orientation", "changed_blocks",
        "duration_ms", "volume", "cuboid_width", "cuboid_height", "cuboid_depth",
        "install_flow_id", "status", "reason", "stage", "result", "result_class",
        "selection_mode", "selection_fill", "dimension", "height", "points",
        "building_key", "install_source",
        "rec_experiment", "rec_variant", "rec_enabled", "rec_surface", "rec_model",
        "rec_relationship", "rec_seed", "rec_position", "rec_presentation",
        "interaction_id", "catalog_source", "catalog_mode", "list_id", "item_position",
        "subscription_type", "subscription_id", "notification_id", "operation_id",
        "error_reason", "error_code", "error_type", "expected", "source", "transport",
        "entry_point",
        "building_flow", "building_key", "referral_id", "building_ref", "ad_placement",
        "currency", "value", "items", "latency_ms", "eligible", "ad_ready", "shown",
        "catalog_mode", "sample_percent",
        "ad_platform", "ad_format", "ad_source", "ad_unit_name", "archive_bytes",
        "target_count", "minecraft_detected", "explicit_target", "chosen_package",
        "target_kind", "target_selected", "away_ms", "selection_ms", "selected_away_ms"
    )

    @Suppress("UNCHECKED_CAST")
    fun sanitizeBundle(bundle: Bundle?): Bundle? {
        if (bundle == null) return null
        // Renames happen on this copy, so the caller's bundle keeps its original keys.
        val result = Bundle(bundle)
        val keys = bundle.keySet().toList()
        for (key in keys) {
            val sanitized = keyAliases[key] ?: sanitizeKey(key)
            // Keys that need no rename stay in the copy with their original value and type.
            if (sanitized == key) continue
            val value = bundle.get(key)
            result.remove(key)
            // If the new name is already present, either as an original key or from an earlier
            // rename, that value wins and this one is dropped.
            if (result.containsKey(sanitized)) continue
            // Each value is put back with a method that matches its type. Types not listed here,
            // such as Short or Char, are stored as their toString() text.
            when (value) {
                null -> result.putString(sanitized, null)
                is String -> result.putString(sanitized, value)
                is Int -> result.putInt(sanitized, value)
                is Long -> result.putLong(sanitized, value)
                is Double -> result.putDouble(sanitized, value)
                is Float -> result.putFloat(sanitized, value)
                is Boolean -> result.putBoolean(sanitized, value)
                is Bundle -> result.putBundle(sanitized, value)
                is IntArray -> result.putString(sanitized, value.joinToString(","))
                is LongArray -> result.putString(sanitized, value.joinToString(","))
                is Array<*> -> {
                    // An empty array passes this check, so it is stored as an empty parcelable
                    // array.
                    if (value.all { it is Bundle }) {
                        result.putParcelableArray(sanitized, value.map { it as Bundle }.toTypedArray())
                    } else {
                        result.putString(sanitized, value.joinToString(","))
                    }
                }
                else -> result.putString(sanitized, value.toString())
            }
        }

        // Priority order: allowedKeys entries that are present, in list order, then the rest
        // sorted by name. For example, 30 keys with 3 allowed leaves those 3 plus the first 22
        // others alphabetically.
        if (result.size() > MAX_PARAMETERS) {
            // Repeated names in allowedKeys, such as "source", are added only once because this is
            // a set, so they do not use up extra slots.
            val ordered = LinkedHashSet<String>(MAX_PARAMETERS)
            for (key in allowedKeys) {
                if (result.containsKey(key) && ordered.size < MAX_PARAMETERS) ordered.add(key)
            }
            for (key in result.keySet().sorted()) {
                if (ordered.size < MAX_PARAMETERS) ordered.add(key)
            }
            // The key set is copied to a list before removal, so the loop does not walk the set it
            // is changing.
            for (key in result.keySet().toList()) {
                if (key !in ordered) result.remove(key)
            }
        }
        return result
    }

    private fun sanitizeKey(key: String): String {
        // Keys of 40 characters or fewer are returned unchanged, including any uppercase letters.
        if (key.length <= MAX_KEY_LENGTH) return key
        // The hex form of the hash code is padded to 8 digits, and its last 6 digits are kept.
        val hash = java.lang.Integer.toUnsignedString(key.hashCode(), 16).padStart(8, '0').takeLast(6)
        val snake = Regex("[^a-z0-9_]")
            .replace(key.lowercase(Locale.US), "_")
        // The result is 33 characters of the snake-cased key, an underscore and the 6 hex digits,
        // which makes exactly 40 characters.
        return "${snake.take(MAX_KEY_LENGTH - 1 - hash.length)}_$hash"
    }
}
