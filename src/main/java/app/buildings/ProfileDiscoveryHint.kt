package app.buildings

import android.content.Context

/** The hint that my profile holds the authors followed (BuildingCatalogUtils.showProfileHint shows it). */
object ProfileDiscoveryHint {
    /** After a follow: once my profile has been found, a trigger left pending has nothing more to show and goes. */
    @JvmStatic
    fun update(context: Context) {
        val preferences = context.applicationContext.getSharedPreferences("social_profile_discovery_hint", 0)
        if (preferences.getBoolean("profile_discovered", false)) preferences.edit().remove("pending_trigger").apply()
    }
}
