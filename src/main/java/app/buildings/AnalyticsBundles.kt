/*
 * Builds Android Bundles of analytics parameters that mix in-memory session counters with lifetime
 * counters kept in the "analytics_counters" SharedPreferences file. baseBundle reads each lifetime
 * counter once and adds raw values, coarse bucket strings and fixed experiment labels.
 * buildInstallBundle and buildWorldFlowBundle both start from baseBundle and add flow-specific
 * keys on top. In the world-flow case, addIntentExtras copies values from the hosting Activity's
 * launch Intent, overwriting same-named keys. incrementCounter and lifetimeCounter share the same
 * preferences file, so a counter bumped by one is what the next baseBundle reports.
 */
package app.buildings

import android.app.Activity
import android.content.Context
import android.os.Bundle
import com.talderex.buildingsformcpe.BuildingOnline
import com.talderex.isometricviewer.engine.ScreenType
import java.util.Locale
import java.util.concurrent.atomic.AtomicInteger

object AnalyticsBundles {
    /**
     * Session counters start at zero in each process and are atomic, so concurrent increments are
     * not lost; this object only reads them.
     */
    val sessionInstalls = AtomicInteger(0)
    val sessionInterstitials = AtomicInteger(0)
    val sessionRewards = AtomicInteger(0)

    @JvmStatic
    fun baseBundle(context: Context): Bundle {
        // Each lifetime value is read once and reused for both the raw count and its bucket, so
        // the two always agree within one bundle.
        val installCount = lifetimeCounter(context, "lifetime_installs")
        val interstitialCount = lifetimeCounter(context, "lifetime_interstitials")
        val rewardCount = lifetimeCounter(context, "lifetime_rewards")
        return Bundle().apply {
            putInt("session_installs", sessionInstalls.get())
            putInt("session_inters", sessionInterstitials.get())
            putInt("session_rewards", sessionRewards.get())
            putInt("lifetime_installs", installCount)
            putInt("lifetime_inters", interstitialCount)
            putInt("lifetime_rewards", rewardCount)
            putString(
                "install_bucket",
                when {
                    // Each bound is inclusive and checked in order: 3 installs gives "2_3", 4
                    // gives "4_9", 10 gives "10_plus", and a negative stored value gives "0".
                    installCount <= 0 -> "0"
                    installCount == 1 -> "1"
                    installCount <= 3 -> "2_3"
                    installCount <= 9 -> "4_9"
                    else -> "10_plus"
                },
            )
            putString(
                "inter_bucket",
                when {
                    interstitialCount <= 0 -> "0"
                    // The interstitial ranges differ from the install ones: 1 and 2 share "1_2",
                    // exactly 10 lands in "6_10", and only 11 or more is "10_plus".
                    interstitialCount <= 2 -> "1_2"
                    interstitialCount <= 5 -> "3_5"
                    interstitialCount <= 10 -> "6_10"
                    else -> "10_plus"
                },
            )
            putString(
                "reward_bucket",
                when {
                    rewardCount <= 0 -> "0"
                    rewardCount == 1 -> "1"
                    rewardCount <= 3 -> "2_3"
                    else -> "4_plus"
                },
            )
            putString(
                "ads_per_install_bucket",
                if (installCount <= 0) {
                    "no_installs"
                } else {
                    // Dividing as Double keeps the fraction: 5 interstitials over 2 installs gives
                    // 2.5 and bucket "2_4". The installCount <= 0 branch above keeps the divisor
                    // positive.
                    val ratio = interstitialCount / installCount.toDouble()
                    when {
                        ratio < 1 -> "lt_1"
                        ratio < 2 -> "1_2"
                        ratio < 4 -> "2_4"
                        else -> "4_plus"
                    }
                },
            )
            // These constant labels are attached to every bundle built from baseBundle.
            putString("experiment_group", "rewarded_time_10m_after_6")
            putString("rewarded_strategy", "time")
        }
    }

    fun buildInstallBundle(
        context: Context,
        building: BuildingOnline?,
        flowName: String,
        isCanvasUi: Boolean,
        installFlowId: String,
        installSource: String,
        entryPoint: String,
    ): Bundle {
        return baseBundle(context).apply {
            putString("building_flow", flowName)
            // The canvas flag is stored under "save_to_offline" as the string "true" or "false".
            putString("save_to_offline", isCanvasUi.toString())
            // Blank arguments are skipped rather than stored, so consumers see the key as absent
            // instead of empty.
            if (!installFlowId.isBlank()) {
                putString("install_flow_id", installFlowId)
            }
            if (!installSource.isBlank()) {
                putString("install_source", installSource)
                if (installSource == "offline") {
                    putString("catalog_mode", "offline")
                }
            }
            if (!entryPoint.isBlank()) {
                putString("entry_point", entryPoint)
            }
            // A null building, a null key or a blank key omits building_key; otherwise the key is
            // cut to its first 80 characters.
            building?.key?.ifBlank { null }?.let { key ->
                putString("building_key", key.take(80))
            }
        }
    }

    @JvmStatic
    fun buildWorldFlowBundle(context: Context, event: String): Bundle {
        return baseBundle(context).apply {
            putString("world_flow_event", event)
            // Intent extras are applied after world_flow_event, so they can add or replace flow
            // keys but never set the event name.
            addIntentExtras(context, this)
        }
    }

    fun addIntentExtras(context: Context, bundle: Bundle) {
        // Only an Activity has a launch Intent; for any other Context, or a null intent, the
        // bundle is returned unchanged.
        val activity = context as? Activity ?: return
        val intent = activity.intent ?: return
        intent.getStringExtra("editor_flow_id")?.let { bundle.putString("editor_flow_id", it) }
        // Editor keys are added only when installSource is exactly "edited_building"; that same
        // value is also written as install_source further down.
        if (intent.getStringExtra("installSource") == "edited_building") {
            bundle.putString("editor_type", "building")
            intent.getStringExtra("world_editor_session_id")?.let { bundle.putString("editor_session", it) }
            intent.getStringExtra("editedBuildingOriginKey")?.let { bundle.putString("origin_building_key", it.take(80)) }
        }
        // Each of these extras is copied only when present and non-blank, mirroring the blank
        // checks in buildInstallBundle.
        intent.getStringExtra("installFlowId")?.ifBlank { null }?.let { bundle.putString("install_flow_id", it) }
        intent.getStringExtra("installSource")?.ifBlank { null }?.let { source ->
            bundle.putString("install_source", source)
            if (source == "offline") bundle.putString("catalog_mode", "offline")
        }
        intent.getStringExtra("buildingFlow")?.ifBlank { null }?.let { bundle.putString("building_flow", it) }
        intent.getStringExtra("installEntryPoint")?.ifBlank { null }?.let { bundle.putString("entry_point", it) }
        // Building keys from the Intent are cut to 80 characters, the same limit
        // buildInstallBundle uses. The "mode" extra is stored as its lowercase enum name under
        // Locale.ROOT, so the value does not depend on the device locale.
        intent.getStringExtra("buildingKey")?.ifBlank { null }?.let { bundle.putString("building_key", it.take(80)) }
        (intent.getSerializableExtra("mode") as? ScreenType)
            ?.let { bundle.putString("viewer_mode", it.name.lowercase(Locale.ROOT)) }
    }

    /**
     * The new value is lifetimeCounter + 1, so the first install increment builds on the legacy
     * count: a legacy "installed" of 4 stores 5. apply() writes asynchronously.
     */
    fun incrementCounter(context: Context, key: String) {
        val preferences = context.applicationContext.getSharedPreferences("analytics_counters", Context.MODE_PRIVATE)
        preferences.edit()
            .putInt(key, lifetimeCounter(context, key) + 1)
            .apply()
    }

    fun lifetimeCounter(context: Context?, key: String): Int {
        // A null context reads every counter as 0.
        val appContext = context?.applicationContext ?: return 0
        val preferences = appContext.getSharedPreferences("analytics_counters", Context.MODE_PRIVATE)
        // Until "lifetime_installs" has been stored here, it falls back to the "installed" int in
        // the "buildingsInstalled" file. Any other missing key reads as 0.
        if (!preferences.contains(key) && key == "lifetime_installs") {
            return appContext.getSharedPreferences("buildingsInstalled", Context.MODE_PRIVATE).getInt("installed", 0)
        }
        return preferences.getInt(key, 0)
    }
}
