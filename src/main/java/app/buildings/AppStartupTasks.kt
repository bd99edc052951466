package app.buildings

import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.talderex.buildingsformcpe.AppSingleton

/**
 * The app's startup tasks (AppInitTask's other mode): the reporting gets its Analytics and Crashlytics instances,
 * so the events and crash reports queued until then go out. (StartupTask kind 1 and BackgroundInitTask kind 0 do
 * this among their other startup work; they are not in the build yet.)
 */
object AppStartupTasks {
    @JvmStatic
    fun start(app: AppSingleton) {
        AppTelemetry.setAnalytics(FirebaseAnalytics.getInstance(app))
        AppSingleton.telemetry.attachCrashlytics(FirebaseCrashlytics.getInstance())
    }
}
