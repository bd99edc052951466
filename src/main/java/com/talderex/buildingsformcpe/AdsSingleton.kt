package com.talderex.buildingsformcpe

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.view.View
import app.ads.AdShowListener
import app.buildings.AdsTask
import app.buildings.AnalyticsBundles
import app.buildings.AppTelemetry
import app.buildings.ColorMath
import app.buildings.InterstitialAdListener2
import app.buildings.InterstitialConfigListener
import app.buildings.InterstitialShowSession
import app.buildings.PremiumRewardTimeoutTask
import app.buildings.PremiumRewardedCallback
import app.buildings.RewardedAdCallback
import app.buildings.RewardedAdCallback2
import app.buildings.RewardedSlot
import app.worlds.Refreshable
import com.google.android.gms.tasks.OnCompleteListener
import com.google.firebase.analytics.FirebaseAnalytics
import com.velvovik.sdk.a_2
import com.velvovik.sdk.screen.b_2
import java.util.WeakHashMap
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicReference

/**
 * The ads of the process: two interstitial pools shown before the flows that ask for them, kept to
 * a minimum interval, and two rewarded placements: one grants an ad-free period, the other unlocks
 * the premium features for a time. Events go to analytics.
 */
object AdsSingleton {
    private const val PREFS = "ads"
    private const val AD_FREE = "rewarded_ad_free"
    private const val PREMIUM = "rewarded_premium_features"

    @JvmStatic
    lateinit var appContext: Context

    @JvmField
    val mainHandler = Handler(Looper.getMainLooper())

    internal val activeInterstitialShow = AtomicReference<InterstitialShowSession?>()

    @JvmField
    val activeInterstitialPlacement = AtomicReference<String?>()

    @JvmField
    val activeRewardedShow = AtomicBoolean()

    private val initialized = AtomicBoolean()
    private val interstitials = arrayOfNulls<b_2>(2)
    private var adFreeRewarded: b_2? = null
    private var premiumRewarded: b_2? = null
    private val loadingDialogs = WeakHashMap<Activity, AlertDialog>()
    private val rewardRequests = AtomicInteger()

    @Volatile
    private var minIntervalSeconds = 0

    /** Starts the ads once per process: consent for analytics, the remote interval, the ad units. */
    @JvmStatic
    fun init(context: Context) {
        appContext = context.applicationContext
        if (!initialized.compareAndSet(false, true)) return
        AdsTask(appContext, 0).run()
        refreshInterstitialConfigFromRemoteConfig()
        runRefreshInterstitialConfig()
        initAdsSdk(appContext)
    }

    /** Creates the ad units with their callbacks and loads them. */
    @JvmStatic
    fun initAdsSdk(context: Context) {
        for (pool in interstitials.indices) {
            val ad = b_2(context, "interstitial_$pool", b_2.INTERSTITIAL)
            ad.setCallback(InterstitialAdListener2(AtomicBoolean(), null, pool, "interstitial"))
            interstitials[pool] = ad
            ad.load()
        }
        adFreeRewarded = b_2(context, AD_FREE, b_2.REWARDED).also { restoreRewardedCallback(it, AD_FREE); it.load() }
        premiumRewarded = b_2(context, PREMIUM, b_2.REWARDED).also { restoreRewardedCallback(it, PREMIUM); it.load() }
    }

    /** Tells the callback, once for the flag, that the ads have started (StartupTask kind 0). */
    @JvmStatic
    fun notifyInitOnce(notified: AtomicBoolean, callback: app.archive.InitCallback) {
        if (notified.compareAndSet(false, true)) callback.onInitialized()
    }

    /** Analytics may use personal data for ads only with the stored personalized consent. */
    @JvmStatic
    fun applyAnalyticsConsent(context: Context) {
        val personalized = context.getSharedPreferences("consent", Context.MODE_PRIVATE).getBoolean("personalized", false)
        val status = if (personalized) FirebaseAnalytics.ConsentStatus.GRANTED else FirebaseAnalytics.ConsentStatus.DENIED
        FirebaseAnalytics.getInstance(context).setConsent(
            mapOf(
                FirebaseAnalytics.ConsentType.AD_PERSONALIZATION to status,
                FirebaseAnalytics.ConsentType.AD_USER_DATA to status,
            )
        )
    }

    /** Fetches the remote settings; the interval is read again when they arrive. */
    @JvmStatic
    fun runRefreshInterstitialConfig() {
        @Suppress("UNCHECKED_CAST")
        AppSingleton.telemetry.getRemoteConfigTask().addOnCompleteListener(InterstitialConfigListener() as OnCompleteListener<Boolean>)
    }

    @JvmStatic
    fun refreshInterstitialConfigFromRemoteConfig() {
        minIntervalSeconds = AppTelemetry.getIntervalSeconds()
    }

    @JvmStatic
    fun putInterstitialConfigParams(params: Bundle) {
        params.putInt("inter_min_interval_s", minIntervalSeconds)
    }

    private fun prefs(context: Context): SharedPreferences =
        context.applicationContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE)

    /** Milliseconds left before another interstitial may show. */
    @JvmStatic
    fun interstitialCooldownMs(context: Context): Long {
        val last = prefs(context).getLong("inter_last_shown_at", 0L)
        if (last <= 0L) return 0L
        return (last + minIntervalSeconds * 1000L - System.currentTimeMillis()).coerceAtLeast(0L)
    }

    /** True while a rewarded ad-free period runs. */
    @JvmStatic
    fun isAdFree(context: Context): Boolean = prefs(context).getLong("ad_free_until", 0L) > System.currentTimeMillis()

    /** True while premium features unlocked by a rewarded ad are on. */
    @JvmStatic
    fun hasPremiumFeatures(context: Context): Boolean =
        prefs(context).getLong("premium_features_until", 0L) > System.currentTimeMillis()

    /** Drops the ad-free and premium windows that have ended. */
    @JvmStatic
    fun refreshRewardExpiryState(context: Context) {
        val prefs = prefs(context)
        val now = System.currentTimeMillis()
        val editor = prefs.edit()
        for (key in arrayOf("ad_free_until", "premium_features_until")) {
            if (prefs.contains(key) && prefs.getLong(key, 0L) <= now) editor.remove(key)
        }
        editor.apply()
    }

    /**
     * Shows an interstitial, then runs onFinished. Ad-free users, a running cooldown, another show
     * or no loaded ad skip the ad and run onFinished at once. onShown runs when the ad goes up.
     */
    @JvmStatic
    @JvmOverloads
    fun showInterstitialAd(activity: Activity, onFinished: Refreshable, onShown: ColorMath? = null, placement: String, extras: Bundle? = null) {
        val pool = interstitials.indexOfFirst { it?.isLoaded() == true }
        val skip = when {
            isAdFree(activity) -> "ad_free"
            activeInterstitialShow.get() != null -> "already_showing"
            interstitialCooldownMs(activity) > 0L -> "cooldown"
            pool < 0 -> "not_loaded"
            else -> null
        }
        if (skip != null) {
            sendAdGateResult(activity, placement, extras, "skipped", skip, skip != "ad_free", false, false, 0L)
            onFinished.refresh()
            return
        }
        val session = InterstitialShowSession(pool, activity, AdShowListener { onFinished.refresh() }, placement, extras, SystemClock.elapsedRealtime())
        activeInterstitialShow.set(session)
        activeInterstitialPlacement.set(placement)
        onShown?.run()
        interstitials[pool]!!.show(activity, null)
    }

    /** Ends a show once: records the cooldown, reports the gate and hands on to the flow. */
    @JvmStatic
    @JvmOverloads
    internal fun finishInterstitialShow(session: InterstitialShowSession, result: String, reason: String, errorCode: Int = 0) {
        if (!activeInterstitialShow.compareAndSet(session, null) || !session.closed.compareAndSet(false, true)) return
        activeInterstitialPlacement.compareAndSet(session.placementName, null)
        if (session.shown.get()) recordInterstitialCooldown(session.activity, session.cooldownRecorded, session.poolIndex != 0)
        sendAdGateResult(session.activity, session.placementName, session.flowParams, result, reason, true, true, session.shown.get(),
            SystemClock.elapsedRealtime() - session.requestedAtElapsedMs, errorCode)
        session.listener.onAdShowFinished(session.shown.get())
    }

    /** The host came back while its ad was up: the ad is gone, so the flow goes on. */
    @JvmStatic
    internal fun onInterstitialHostResumed(session: InterstitialShowSession, activity: Activity) {
        if (activeInterstitialShow.get() === session && !activity.isFinishing && !activity.isDestroyed) {
            finishInterstitialShow(session, "shown", "lifecycle_return")
        }
    }

    /** Starts the minimum interval from now, at most once for a show. */
    @JvmStatic
    @JvmOverloads
    fun recordInterstitialCooldown(context: Context, recorded: AtomicBoolean? = null, wasSecondCasPool: Boolean) {
        if (recorded != null && !recorded.compareAndSet(false, true)) return
        prefs(context).edit()
            .putLong("inter_last_shown_at", System.currentTimeMillis())
            .putBoolean("inter_last_second_pool", wasSecondCasPool)
            .apply()
    }

    /** Counts a shown interstitial; the returned parameters are logged once the caller filled them. */
    @JvmStatic
    @JvmOverloads
    fun markInterstitialShown(context: Context = appContext): Bundle {
        AnalyticsBundles.sessionInterstitials.incrementAndGet()
        incrementLifetime(context, "lifetime_interstitials")
        val params = AnalyticsBundles.baseBundle(context)
        mainHandler.post { AppSingleton.telemetry.logAnalyticsEvent(params, "cas_inter_show") }
        return params
    }

    private fun incrementLifetime(context: Context, key: String) {
        val counters = context.applicationContext.getSharedPreferences("analytics_counters", Context.MODE_PRIVATE)
        counters.edit().putInt(key, counters.getInt(key, 0) + 1).apply()
    }

    @JvmStatic
    fun getEventNameByCode(code: Int): String = when (code) {
        0 -> "internal_error"
        1 -> "not_ready"
        2 -> "no_connection"
        3 -> "no_fill"
        6 -> "already_displayed"
        else -> "error_$code"
    }

    @JvmStatic
    @JvmOverloads
    fun sendAdGateResult(
        context: Context, placement: String, params: Bundle?, result: String, reason: String, adsEnabled: Boolean,
        adRequested: Boolean, adShown: Boolean, waitedMs: Long, errorCode: Int = 0,
    ) {
        val bundle = AnalyticsBundles.baseBundle(context)
        params?.let { bundle.putAll(it) }
        bundle.putString("ad_placement", placement)
        bundle.putString("result", result)
        bundle.putString("reason", reason)
        bundle.putString("ads_enabled", adsEnabled.toString())
        bundle.putString("ad_requested", adRequested.toString())
        bundle.putString("ad_shown", adShown.toString())
        bundle.putLong("wait_ms", waitedMs)
        if (errorCode != 0) bundle.putInt("error_code", errorCode)
        putInterstitialConfigParams(bundle)
        AppSingleton.telemetry.logAnalyticsEvent(bundle, "ad_gate_result")
    }

    private fun logImpressionPrice(ad: a_2, format: String, placement: String, params: Bundle?) {
        val bundle = Bundle()
        params?.let { bundle.putAll(it) }
        bundle.putString(FirebaseAnalytics.Param.AD_FORMAT, format)
        bundle.putString(FirebaseAnalytics.Param.AD_UNIT_NAME, placement)
        bundle.putString(FirebaseAnalytics.Param.AD_SOURCE, (ad as? com.velvovik.internal.content.c_2)?.n())
        bundle.putDouble(FirebaseAnalytics.Param.VALUE, ad.revenue)
        bundle.putString(FirebaseAnalytics.Param.CURRENCY, "USD")
        AppSingleton.telemetry.logAnalyticsEvent(bundle, FirebaseAnalytics.Event.AD_IMPRESSION)
    }

    @JvmStatic
    @JvmOverloads
    fun logInterImpressionPrice(ad: a_2, placement: String, params: Bundle? = null) = logImpressionPrice(ad, "interstitial", placement, params)

    @JvmStatic
    fun logRewardedImpressionPrice(ad: a_2, placement: String) = logImpressionPrice(ad, "rewarded", placement, null)

    @JvmStatic
    fun logBannerImpressionPrice(ad: a_2, placement: String) = logImpressionPrice(ad, "banner", placement, null)

    @JvmStatic
    @JvmOverloads
    fun createRewardParams(context: Context, placement: String = AD_FREE): Bundle =
        AnalyticsBundles.baseBundle(context).apply { putString("ad_placement", placement) }

    @JvmStatic
    fun createPremiumFeaturesParams(context: Context): Bundle =
        createRewardParams(context, PREMIUM).apply { putInt("premium_features_minutes", AppTelemetry.getRewardMinutes()) }

    @JvmStatic
    fun sendRewardUnavailableEvent(context: Context, placement: String, reason: String, errorCode: Int) {
        val bundle = createRewardParams(context, placement)
        bundle.putString("reason", reason)
        bundle.putInt("error_code", errorCode)
        AppSingleton.telemetry.logAnalyticsEvent(bundle, "cas_reward_unavailable")
    }

    /** Puts the placement's own callback back on a rewarded ad after another flow borrowed it. */
    @JvmStatic
    fun restoreRewardedCallback(ad: b_2, placement: String) {
        ad.setCallback(RewardedAdCallback(placement))
    }

    /** A loaded rewarded ad for premium features: its own, else the ad-free one, which gets its callback back after. */
    @JvmStatic
    internal fun findLoadedPremiumFeaturesRewardedSlot(): RewardedSlot? {
        premiumRewarded?.takeIf { it.isLoaded() }?.let { return RewardedSlot(it, PREMIUM) }
        adFreeRewarded?.takeIf { it.isLoaded() }?.let { return RewardedSlot(it, AD_FREE) }
        return null
    }

    /** Shows a rewarded ad that unlocks the premium features; waits for one with a loading dialog. */
    @JvmStatic
    fun showPremiumFeaturesRewardedAd(activity: Activity, listener: RewardedResultListener) {
        val slot = findLoadedPremiumFeaturesRewardedSlot()
        if (slot == null) {
            premiumRewarded?.load()
            adFreeRewarded?.load()
            val waiting = AtomicBoolean(true)
            showRewardLoadingDialog(activity, waiting, listener)
            mainHandler.post(PremiumRewardTimeoutTask(waiting, activity, listener, System.currentTimeMillis() + 10_000L, rewardRequests.incrementAndGet()))
            return
        }
        val finished = AtomicBoolean()
        val rewarded = AtomicBoolean()
        activeRewardedShow.set(true)
        slot.ad.setCallback(PremiumRewardedCallback(activity, slot.ad, slot, finished, listener, rewarded))
        slot.ad.show(activity) {
            rewarded.set(true)
            grant(activity, "premium_features_until", AppTelemetry.getRewardMinutes())
        }
    }

    @JvmStatic
    fun `showPremiumFeaturesRewardedAd$finish`(finished: AtomicBoolean, listener: RewardedResultListener, rewarded: Boolean) {
        if (!finished.compareAndSet(false, true)) return
        activeRewardedShow.set(false)
        listener.onRewardedFinished(rewarded)
    }

    /** The ad-free offer (a rewarded ad) is made to users who are not ad-free. */
    @JvmStatic
    fun shouldShowRewardedOffer(context: Context): Boolean = !isAdFree(context)

    @JvmStatic
    fun getRewardedOfferText(context: Context): String = context.getString(R.string.rewarded_offer_ad_free, adFreeMinutes())

    @JvmStatic
    fun markRewardedOfferShown(context: Context) {
        AppSingleton.telemetry.logAnalyticsEvent(createRewardParams(context), "cas_reward_offer_shown")
    }

    /** Shows the rewarded ad that grants an ad-free period. */
    @JvmStatic
    fun showRewardedAdWithLoading(activity: Activity, listener: RewardedResultListener) {
        val ad = adFreeRewarded
        if (ad == null || !ad.isLoaded()) {
            ad?.load()
            sendRewardUnavailableEvent(activity, AD_FREE, "not_loaded", 0)
            listener.onRewardedFinished(false)
            return
        }
        val finished = AtomicBoolean()
        val rewarded = AtomicBoolean()
        activeRewardedShow.set(true)
        ad.setCallback(RewardedAdCallback2(activity, ad, finished, listener, rewarded))
        ad.show(activity) {
            rewarded.set(true)
            grant(activity, "ad_free_until", adFreeMinutes())
        }
    }

    @JvmStatic
    fun `showRewardedAd$finish`(finished: AtomicBoolean, listener: RewardedResultListener, rewarded: Boolean) =
        `showPremiumFeaturesRewardedAd$finish`(finished, listener, rewarded)

    /** Length of the ad-free period a rewarded ad grants, from the remote settings (60 by default). */
    private fun adFreeMinutes(): Int = runCatching {
        val config = oo.c_2.c()
        if (config.f("rewarded_ad_free_minutes").j() == 0) 60L else config.d("rewarded_ad_free_minutes")
    }.getOrDefault(60L).coerceIn(1L, 24 * 60L).toInt()

    private fun grant(context: Context, key: String, minutes: Int) {
        AnalyticsBundles.sessionRewards.incrementAndGet()
        incrementLifetime(context, "lifetime_rewards")
        prefs(context).edit().putLong(key, System.currentTimeMillis() + minutes * 60_000L).apply()
    }

    private fun showRewardLoadingDialog(activity: Activity, waiting: AtomicBoolean, listener: RewardedResultListener) {
        val dialog = AlertDialog.Builder(activity)
            .setMessage(R.string.rewarded_offer_loading)
            .setNegativeButton(android.R.string.cancel) { _, _ -> finishWaiting(waiting, activity, listener, 0, "cancelled") }
            .setCancelable(false)
            .show()
        loadingDialogs[activity] = dialog
    }

    @JvmStatic
    fun dismissRewardLoadingDialog(activity: Activity) {
        loadingDialogs.remove(activity)?.takeIf { it.isShowing }?.dismiss()
    }

    /** A banner container's layout changed (LayoutChangeListener kind 0): when its width changed, the banner in it is laid out again for the new width. */
    @JvmStatic
    fun onBannerLayoutChanged(context: Context, view: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
        if (right - left != oldRight - oldLeft) view.requestLayout()
    }

    /** Gives up waiting for a premium rewarded ad, once. */
    @JvmStatic
    fun finishWaiting(waiting: AtomicBoolean, activity: Activity, listener: RewardedResultListener, requestId: Int, reason: String) {
        if (!waiting.compareAndSet(true, false)) return
        dismissRewardLoadingDialog(activity)
        sendRewardUnavailableEvent(activity, PREMIUM, reason, 0)
        listener.onRewardedFinished(false)
    }
}
