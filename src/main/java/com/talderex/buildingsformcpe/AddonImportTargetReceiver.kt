package com.talderex.buildingsformcpe

import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent

/**
 * Told by the add-on import chooser which app the user picked: the package and the time go into
 * the hand-off record ("addon_import_handoff") that AddonOpenTask started.
 */
class AddonImportTargetReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        @Suppress("DEPRECATION")
        val chosen = intent.getParcelableExtra<ComponentName>(Intent.EXTRA_CHOSEN_COMPONENT) ?: return
        context.applicationContext.getSharedPreferences("addon_import_handoff", Context.MODE_PRIVATE).edit()
            .putString("chosen_package", chosen.packageName)
            .putLong("selected_at", System.currentTimeMillis())
            .apply()
    }
}
