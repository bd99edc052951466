package app.buildings

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.res.Configuration
import android.os.Handler
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import com.talderex.buildingsformcpe.AppSingleton
import com.talderex.buildingsformcpe.R
import java.util.WeakHashMap
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

// ThemeController keeps the stored theme preference and the night mode in sync
// for the tracked activities.
object ThemeController {
    @JvmField
    var themePreferences: SettingsStore? = null

    var themeReady = false

    /**
     * Set once the loaded preferences have been applied to the tracked activities.
     */
    @JvmField
    var themeApplied = false

    var appSingleton: AppSingleton? = null

    val mainHandler = Handler(Looper.getMainLooper())

    /**
     * A single worker thread loads the preferences in order.
     */
    val executor: ExecutorService = Executors.newSingleThreadExecutor(NamedThreadFactory(2))

    /**
     * Weak keys let finished activities be collected without unregistering.
     */
    @JvmField
    val themedActivities = WeakHashMap<Activity, Boolean>()

    @JvmField
    val activityStates = WeakHashMap<Activity, LoadingOverlay>()

    /**
     * Applies the loaded night mode once, then recreates every tracked activity whose
     * theme or night mode no longer matches the preferences and redraws the others.
     */
    fun refreshAll() {
        // Runs at most once after loading. Later calls return here.
        if (themeApplied) return
        val context = appSingleton ?: return
        val source = themePreferences
        if (source == null || !source.isReady()) return
        syncNightMode(context)
        themeApplied = true
        // Iterates a copy, so changes to activityStates during the loop cannot throw.
        for ((activity, showId) in activityStates.toMap()) {
            val entry = themePreferences!!.settings.dark
            // A null nightMode means follow the system, which never forces a recreate here.
            val nightMode = entry != null && showId.getFlagAtCreation() != entry && isNightMode(activity) == entry

            if (showId.isDismissable() != themePreferences!!.settings.minecraft || nightMode) {
                showId.markDrawn()
                // Posted rather than run inline, so activities recreate on the main thread after
                // the loop ends.
                val recreateTask = Runnable { activity.recreate() }
                mainHandler.post(recreateTask)
            } else {
                activity.window.decorView.invalidate()
            }
        }
    }

    // Applies the resolved standard theme and either the standard or NoActionBar variant
    // depending on the activity type.
    @JvmStatic
    fun applyTheme(activity: AppCompatActivity, useCustomToolbar: Boolean) {
        initWith(activity)
        val isDark = themePreferences!!.settings.minecraft
        themedActivities[activity] = isDark

        // Dark themes use AppTheme, light ones the _Classic variants. useCustomToolbar selects the
        // NoActionBarInTabs form of either.
        val themeRes = when {
            isDark && useCustomToolbar -> R.style.AppTheme_NoActionBarInTabs
            isDark -> R.style.AppTheme
            useCustomToolbar -> R.style.AppTheme_NoActionBarInTabs_Classic
            else -> R.style.AppTheme_Classic
        }
        activity.setTheme(themeRes)
    }

    // Inspects the resolved theme preference to return whether dark mode is active.
    @JvmStatic
    fun isDarkTheme(context: Context): Boolean {
        initWith(context)
        return themePreferences!!.settings.minecraft
    }

    // Inspects current configuration to detect night mode.
    @JvmStatic
    fun isNightMode(activity: Activity): Boolean =
        (activity.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES

    // Creates the preferences store on first use and makes sure it is loaded.
    @Synchronized
    fun initWith(context: Context) {
        // The application context is kept, so the store never holds an activity. The context
        // itself is used only when applicationContext is null.
        if (themePreferences == null) {
            val appBuild = context.applicationContext ?: context
            themePreferences = SettingsStore(appBuild, executor, com.moloco.sdk.internal.error.crash.delivery.c_2(this))
        }
        // Called on every entry, not only on creation, so each caller triggers loading if it has
        // not happened yet.
        themePreferences!!.loadAsync()
    }

    // Resolves target night mode from stored preferences and updates it only if it changed.
    fun syncNightMode(context: ContextWrapper) {
        initWith(context)
        // A null nightMode maps to MODE_NIGHT_FOLLOW_SYSTEM.
        val target = themePreferences!!.settings.dark?.let { if (it) AppCompatDelegate.MODE_NIGHT_YES else AppCompatDelegate.MODE_NIGHT_NO } ?: AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM
        // Set only on change, since AppCompat applies a new default night mode to running
        // activities.
        if (AppCompatDelegate.getDefaultNightMode() != target) {
            AppCompatDelegate.setDefaultNightMode(target)
        }
    }

    // Evaluates effective dark mode from preferences or current system mode.
    fun resolveDarkMode(context: Context): Boolean {
        initWith(context)
        // Without a stored choice, the current configuration decides.
        return themePreferences!!.settings.dark ?: ((context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES)
    }
}
