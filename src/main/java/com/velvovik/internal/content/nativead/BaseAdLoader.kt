/*
 * Loads one ad for one placement through a selected mediation network adapter and routes the
 * outcome back to a weakly held owner. The flow is: a network is chosen (selectAdapter or
 * resolveAdapter), a unit id is found in the parameters (validateUnitId, resolveUnitId), and the
 * load is dispatched on the UI or a background thread (restartLoad, startLoad). The adapter then
 * reports back through onContentLoaded or reportError. An optional bid callback diverts signal
 * results and errors to a bidder. Loads of one format on the core adapter share a queue that
 * drainLoadQueue advances or fails as a whole.
 */
package com.velvovik.internal.content.nativead

import android.content.ActivityNotFoundException
import android.util.Log

import errors.AdError2
import ads.AdSize2
import com.applovin.impl.adview.w_2
import com.velvovik.adapters.exchange.rendering.views.webview.WebViewHolder
import com.velvovik.adapters.exchange.rendering.sdk.deviceData.managers.MixedSdkHandler
import com.velvovik.adapters.ironsource.core.d_2
import com.velvovik.internal.bidding.BidAdapter
import com.velvovik.mediation.core.ServiceRequest
import com.velvovik.internal.content.AbstractAdContent
import com.velvovik.internal.content.AdContentBase
import com.velvovik.internal.content.AdInitializer
import com.velvovik.internal.content.InitException
import com.velvovik.internal.content.ParameterHolder
import com.velvovik.internal.content.ViewAdContent
import com.velvovik.internal.content.banner.BannerContent
import com.velvovik.internal.content.screen.ScreenAdUnit
import com.velvovik.internal.content.screen.ScreenTask
import com.velvovik.internal.http.HttpUtils
import com.velvovik.internal.http.RequestTask
import com.velvovik.internal.main.AdapterRegistry
import com.velvovik.internal.main.MainAdAdapter
import com.velvovik.internal.mediation.InvalidAdapter
import com.velvovik.mediation.api.MediationAdApi
import com.velvovik.mediation.core.AdLoadTarget
import com.velvovik.mediation.core.AdRequest2
import com.velvovik.mediation.core.AdRequestParams
import com.velvovik.mediation.core.BannerAdRequest
import com.velvovik.mediation.core.BidAd
import com.velvovik.mediation.core.ClickableAd
import com.velvovik.mediation.core.ContentEvent
import com.velvovik.mediation.core.CoreAd
import com.velvovik.mediation.core.InterstitialAdRequest
import com.velvovik.mediation.core.MediationAdapter
import com.velvovik.mediation.core.MediumRectangleAdRequest
import com.velvovik.mediation.core.RewardedAdRequest
import com.velvovik.mediation.core.WorkLoader
import com.velvovik.sdk.base.MainThreadExecutor
import com.moloco.sdk.internal.publisher.j0_2
import networks.AdapterLookup
import app.util2.AdUtils
import app.callbacks.MultiCallbackHandler
import com.velvovik.internal.services.Logger2

import java.lang.ref.WeakReference

import kotlin.jvm.internal.Ref

import okhttp3.Request

/**
 * Base loader shared by banner and screen loads; copy() builds one of those two subclasses, so new
 * formats must fit one of them.
 */
abstract class BaseAdLoader(
    @JvmField var adType: Int,
    placementId: String
) : AdContentBase(placementId), AdRequestParams, AdRequest2, AdLoadTarget, ServiceRequest,
    com.velvovik.mediation.core.AdLoadListener {

    /**
     * Cached network adapter; once set, resolveAdapter returns it without a new lookup, and
     * selectAdapter keeps it when the requested type already matches.
     */
    var adapter2: MediationAdapter? = null
    /**
     * Bid markup, if any; a non-null value also makes a loaded ad's borrowed price precision 1
     * instead of 2 in onContentLoaded.
     */
    @JvmField var adMarkup: String? = null
    /**
     * Price assigned to a loaded ad that reports 0.0 and a non-zero revenue precision; also shown
     * in the debug load line.
     */
    @JvmField var costPerMille = 0.0
    /** The price this load is known to have (the Pangle bid then takes [costPerMille] and delivers at once); unset. */
    @JvmField var priceInfo: Any? = null
    /**
     * Tri-state flag; null counts as disabled through isEnabled.
     */
    var loadFlag: Boolean? = null
    /**
     * Carried over to copies by copyStateFrom together with loadFlag.
     */
    @JvmField var loadPriority = 1

    /**
     * Holds the owner only as a WeakReference, so getCallback returns null once the owner is
     * collected; every result path checks for that and drains the queue instead.
     */
    val callbackRef = MultiCallbackHandler(null, 10)
    /**
     * A pending bidder; while it is set, signals and errors go to it instead of to the owner.
     */
    val bidCallbackRef = MultiCallbackHandler(null, 10)

    val isEnabled: Boolean
        get() = loadFlag ?: false

    /**
     * Ad unit id of the selected network, resolved before load.
     */
    @JvmField
    var unitId: String = ""

    /**
     * Re-enters the load after a deferral: it checks the owner, resolves the adapter and unit id,
     * then picks the thread that will run the load task.
     */
    fun restartLoad() {
        val callback = getCallback()
        if (callback == null) {
            Logger2.log(Log.ERROR, this, "Callback lost due loading process")
            drainLoadQueue(null, null)
            return
        }
        val adapter = resolveAdapter()
        if (adapter == null || !validateUnitId(adapter.config)) return
        if (adapter is MainAdAdapter && callback is AbstractAdContent && callback.needsInit) {
            Logger2.log(Log.VERBOSE, callback, "Restart load process after Main adapter initialized")
            // Defers to a posted task and returns, so no load task is scheduled while the owner
            // still needs init.
            MainThreadExecutor.handler.post(d_2(2, callback, adapter, this))
            return
        }
        val task = WebViewHolder(this, 14)
        val service = adapter.config
        val type = adType
        val formatFlag = w_2.f(type)
        val networkId = service.adapterType
        // When true, the default value keeps the load off the UI thread
        val loadInBackground = when (networkId) {
            0 -> type == 7
            2, 26 -> w_2.b(type)
            28 -> type == 7
            74 -> false
            9 -> type == 7
            else -> networkId != 10
        }
        // The stored in_ui_load bitmask must contain every bit of formatFlag to choose the UI
        // thread. Example: if formatFlag is 4 and loadInBackground is true, the default is 0, 0
        // and 4 gives 0, which is not 4, so the task runs in the background.
        if ((service.getInt("in_ui_load", if (loadInBackground) 0 else formatFlag) and formatFlag)
            == formatFlag
        ) {
            MainThreadExecutor.run(task)
            return
        }
        MainThreadExecutor.runInBackground(task)
    }

    /**
     * Wraps the bidder weakly; passing null ends the bid phase.
     */
    fun setBidCallback(callback: BidAdapter?) {
        bidCallbackRef.target = if (callback != null) WeakReference(callback) else null
    }

    /**
     * With a bidder attached it schedules signal collection; with none it falls back to a normal
     * load through restartLoad.
     */
    fun sendSignals() {
        val bidder = (bidCallbackRef.target as WeakReference<*>?)?.get() as BidAdapter?
        if (bidder != null) {
            setBidCallback(bidder)
            val adapter = resolveAdapter() ?: return
            val task = d_2(3, this, adapter, bidder)
            val service = adapter.config
            // in_ui_signals equal to 1 routes the task through MainThreadExecutor.run, anything
            // else posts it to the handler; the default is 1 only for adapter type 10.
            val inUI = service.getInt("in_ui_signals", if (service.adapterType == 10) 1 else 0) == 1
            if (inUI) {
                MainThreadExecutor.run(task)
            } else {
                MainThreadExecutor.handler.post(task)
            }
        } else {
            restartLoad()
        }
    }

    /**
     * The bidder is detached before applySignal, so a second delivery only logs a warning.
     * Throwables other than AssertionError are logged rather than propagated.
     */
    override fun onSignalsCollected(signal: String) {
        cancelTimeout()
        val adapter = (bidCallbackRef.target as WeakReference<*>?)?.get() as BidAdapter?
        if (adapter != null) {
            setBidCallback(null)
            if (j0_2.y(this, Log.DEBUG)) {
                Logger2.log(Log.DEBUG, this, "Signals [$elapsedMs ms]: ${signal.replace('\n', ' ')}")
            }
            try {
                adapter.applySignal(signal)
            } catch (e: AssertionError) {
                throw e
            } catch (e: Throwable) {
                Logger2.log(Log.ERROR, this, "Signal success ${Log.getStackTraceString(e)}")
            }
        } else {
            Logger2.log(Log.WARN, this, "Collect signals success but callback is lost")
        }
    }

    open fun onPrepare(size: AdSize2) {
    }

    /**
     * Uses the owner's tag when present, otherwise a format label plus the adapter tag.
     */
    override val logTag: String
        get() {
            val callback = getCallback()
            if (callback != null) {
                val tag = callback.logTag
                if (tag != null) return tag
            }
            return w_2.e(adType) + " > " + (adapter2?.logTag
                ?: "(Adapter not set)")
        }

    /**
     * The selected network's parameter takes precedence; this content's own parameters are the
     * fallback.
     */
    override fun getParameter(key: String): Any? {
        return adapter?.getParameter(key) ?: super.getParameter(key)
    }

    val placement: String?
        get() {
            return getParameter(key = "cas_placement")?.toString()
        }

    /**
     * Type 33 sets both adapter references and a fixed unit id, so validateUnitId later sees a
     * non-empty id and skips key lookup.
     */
    fun selectAdapter(adapterType: Int) {
        // Main (Core) adapter
        if (adapterType == 33) {
            adapter = AdapterRegistry.CAS
            adapter2 = AdapterRegistry.createCore(placementId)
            unitId = "Core"
            return
        }

        val current = adapter2
        if (current != null && current.config?.adapterType == adapterType) return
        // Clearing adapter leaves adapter2 as the only source, so resolveAdapter returns the
        // looked-up one directly.
        adapter = null

        adapter2 = AdapterLookup.findById(adapterType).provide(true)
    }

    /**
     * Attaches this load to the network config and, when an initializer comes back, copies every
     * parameter into it before initializing. Any throwable is reported as an InitException.
     */
    fun initializeAdapter() {
        val adapter = resolveAdapter()
        if (adapter != null && validateUnitId(adapter.config)) try {
            val initializer = adapter.config.attachAd(placementId, this)
            if (initializer != null) {
                if (adapter.config.adapter == null) {
                    adapter.config.adapter = this.adapter
                }
                // Parameters are read under lock because reportError and onContentLoaded remove
                // entries under the same lock.
                synchronized(lock) {
                    val params = parameters
                    if (params != null) {
                        for ((key, value) in params) {
                            initializer.setParameter(value, key)
                        }
                    }
                }
                initializer.initializeAdapter()
            }
        } catch (e: Throwable) {
            reportError(InitException("Initialize adapter exception", e))
        }
    }

    fun onFormatNotImplemented() {
        w_2.s(10, "Format not implemented", this)
    }

    /**
     * On failure it reports and returns null. An InvalidAdapter result is not cached, so a later
     * call looks it up again.
     */
    fun resolveAdapter(): MediationAdapter? {
        val current = adapter2
        if (current != null) return current
        val adapter = this.adapter?.network?.provide(true)
        if (adapter == null) {
            reportError(InitException("Not set required info to load ad", Error()))
            return null
        }
        if (adapter === InvalidAdapter.INSTANCE) {
            w_2.s(7, null, this)
            return null
        }
        adapter2 = adapter
        return adapter
    }

    open fun isCompatible(request: BaseAdLoader): Boolean {
        return true
    }

    /**
     * Builds a fresh loader of the matching subclass with the same network, unit id, markup, price
     * and parameters. The copy gets a new, empty callbackRef, so setCallback must be called on it
     * before loading.
     */
    fun copy(): BaseAdLoader {
        return if (w_2.b(adType) || adType == 7) {
            BannerContent(adType, placementId)
        } else {
            ScreenAdUnit(adType, placementId)
        }.also {
            it.copyStateFrom(this)
            it.unitId = this.unitId
            it.adapter = adapter
            it.adapter2 = adapter2
            it.adMarkup = adMarkup
            it.costPerMille = costPerMille

            synchronized(lock) {
                it.parameters = parameters
            }
        }
    }

    /** The owner this load is for (its callback); a load without one has none. */
    fun getParent(): MediationAdApi? = getCallback()

    /**
     * Null both when no owner was set and when the owner has been garbage collected.
     */
    fun getCallback(): MediationAdApi? =
        (callbackRef.target as WeakReference<*>?)?.get() as MediationAdApi?

    fun finalize() {
    }

    /** The load through [adapter], under the name the bidding banner overrides (it fetches a bid first). */
    @Throws(com.velvovik.adapters.exchange.api.exceptions.AdapterException::class, org.json.JSONException::class)
    open fun loadAd(adapter: MediationAdapter): ContentEvent? = loadContent(adapter)

    /**
     * Dispatches on the format group; the runtime type must implement the matching request
     * interface or the cast throws, which startLoad reports as an adapter loader exception.
     */
    open fun loadContent(adapter: MediationAdapter): ContentEvent? {
        return when (w_2.g(adType)) {
            0, 5, 6 -> adapter.loadAd(this as BannerAdRequest)
            1 -> adapter.loadAd(this as InterstitialAdRequest)
            2 -> adapter.loadAd(this as RewardedAdRequest)
            3 -> adapter.loadAd(this as MediumRectangleAdRequest)
            4 -> adapter.loadAd(this)
            else -> {
                onFormatNotImplemented()
                null
            }
        }
    }

    /**
     * Copies only priority and the enabled flag; subclasses may override to carry more.
     */
    open fun copyStateFrom(request: BaseAdLoader) {
        loadPriority = request.loadPriority
        loadFlag = request.loadFlag
    }

    /**
     * Advances or fails the per-format load queue kept on the core adapter; it returns at once if
     * no core adapter can be created.
     */
    @Suppress("UNCHECKED_CAST")
    fun drainLoadQueue(content: AbstractAdContent?, error: AdError2?) {
        val mainAdapter = AdapterRegistry.createCore(placementId) ?: return
        val type = adType
        var queue = mainAdapter.loadQueues[w_2.g(type)]
        if (queue == null) {
            // The queue is created lazily on first use and stored back for later loads of the same
            // format group.
            queue = MixedSdkHandler(5)
            mainAdapter.loadQueues[w_2.g(type)] = queue
        }
        if (error != null && !w_2.b(adType)) {
            // Fail every waiting request with the same error
            val waiting: ArrayDeque<BaseAdLoader>
            val pending: ArrayList<Any?>
            // The waiting and pending collections are swapped out under the lock, and the errors
            // are reported after it is released, so error callbacks never run while the queue is
            // locked.
            synchronized(queue.lock) {
                waiting = queue.requests as ArrayDeque<BaseAdLoader>
                queue.requests = ArrayDeque<BaseAdLoader>()
                pending = queue.pending as ArrayList<Any?>
                queue.pending = ArrayList<Any?>()
                queue.active = null
            }
            for (request in waiting) {
                request.reportError(error)
            }
            pending.clear()
            return
        }
        synchronized(queue.lock) {
            if (content != null) {
                (queue.pending as ArrayList<Any?>).remove(content)
            }
            val active = queue.active as BaseAdLoader?
            if (active == null || this === active) {
                queue.active = null
                val next = Ref.ObjectRef<AbstractAdContent?>()
                var request: BaseAdLoader? = null
                val requests = queue.requests as ArrayDeque<BaseAdLoader>
                // Skip queued requests whose callback is gone
                while (!requests.isEmpty() && next.element == null) {
                    // Requests whose owner is gone or is not an AbstractAdContent are dropped.
                    // Example: waiting [A lost, B live] discards A, makes B active and logs "left
                    // 0".
                    request = requests.removeFirst()
                    val callback = request.getCallback()
                    next.element = callback as? AbstractAdContent
                }
                val nextContent = next.element
                if (nextContent != null) {
                    queue.active = request
                    Logger2.log(Log.VERBOSE, nextContent, "Load queue continue, left " + requests.size)
                    MainThreadExecutor.handler.post(ScreenTask(3, next, queue))
                    return
                }
                Logger2.log(Log.VERBOSE, this, "Load queue done")
                (queue.pending as ArrayList<Any?>).clear()
                return
            }
            Logger2.log(Log.VERBOSE, this, "Load queue completed not active request")
            (queue.requests as ArrayDeque<BaseAdLoader>).remove(this)
        }
    }

    fun setCallback(callback: MediationAdApi?) {
        callbackRef.target = if (callback != null) WeakReference(callback) else null
    }

    /**
     * Runs the adapter load on the current thread. An empty unit id returns silently, a lost owner
     * drains the queue, and a null adapter returns after resolveAdapter has already reported.
     */
    fun startLoad() {
        if (unitId.isEmpty()) return
        if (getCallback() == null) {
            Logger2.log(Log.ERROR, this, "Callback lost due loading process")
            drainLoadQueue(null, null)
            return
        }
        val adapter = resolveAdapter()
        if (adapter == null) {
            return
        }
        if (j0_2.y(this, Log.DEBUG)) {
            Logger2.log(
                Log.DEBUG, this@BaseAdLoader,
                "Load Ad [" + unitId + "; \$" + AdUtils.formatPrice(costPerMille) + "; " +
                        (if (MainThreadExecutor.isMain()) "UI" else "BG") +
                        "; " + adMarkup?.take(40)?.replace("\n", "")?.plus("...")
                        .orEmpty() + "]"
            )
        }
        // Load start time, set just before the adapter call.
        startTime = System.currentTimeMillis()
        val workLoader: ContentEvent?
        try {
            workLoader = loadAd(adapter)
        } catch (e: ActivityNotFoundException) {
            w_2.s(0, "Required context (Activity) not found", this@BaseAdLoader)
            return
        } catch (e: Throwable) {
            reportError(InitException("Adapter loader exception", e))
            return
        }
        val callback = getCallback()
        // onContentEvent is called even when the adapter returned no loader.
        callback?.onContentEvent(this, workLoader)
        // The returned object may be several kinds at once; each matching step runs in turn: unit
        // and source fill, then loadWork, then a UI task for clickable ads.
        if (workLoader != null) {
            if (workLoader is CoreAd) {
                applyUnitAndSource(workLoader)
            }
            if (workLoader is WorkLoader) {
                try {
                    workLoader.loadWork(this)
                } catch (e: ActivityNotFoundException) {
                    w_2.s(0, "Required context (Activity) not found", this@BaseAdLoader)
                    return
                } catch (e: Throwable) {
                    reportError(InitException("Loader Work exception", e))
                    return
                }
            }
            if (workLoader is ClickableAd) {
                MainThreadExecutor.run(ScreenTask(2, this, workLoader))
            }
        }
    }

    /**
     * Fills a missing unit id from this loader. A source id of 33 is replaced by the selected
     * network's id, or by adapter2's config type when no network is set.
     */
    fun applyUnitAndSource(ad: CoreAd) {
        if (ad.unitId.isEmpty()) {
            ad.unitId = unitId
        }
        if (ad.sourceId == 33) {
            val adapter = adapter
            if (adapter != null) {
                ad.sourceId = adapter.network.id
            } else {
                val handler = adapter2
                if (handler != null) ad.sourceId = handler.config.adapterType
            }
        }
    }

    /**
     * While a bidder is attached, the error goes only to the bidder and the owner is not told.
     * Otherwise the owner gets onLoadFailed, and a loss notice is sent if one is stored.
     */
    override fun reportError(error: AdError2) {
        val extras = (bidCallbackRef.target as WeakReference<*>?)?.get() as BidAdapter?
        if (extras != null) {
            super.reportError(error)
            setBidCallback(null)
            try {
                extras.handleError(error)
            } catch (e: AssertionError) {
                throw e
            } catch (e: Throwable) {
                Logger2.log(Log.ERROR, this, "Signal failure ${Log.getStackTraceString(e)}")
            }
            return
        }
        super.reportError(error)
        val callback = getCallback()
        if (callback == null) {
            Logger2.log(Log.ERROR, this, "Ad load failure after request completed")
            drainLoadQueue(null, null)
            return
        }
        // Error code 8 keeps the owner attached; any other code detaches it, so later results no
        // longer reach the owner.
        if (error.code != 8) {
            setCallback(null)
        }
        // The loss URL is removed, so it is sent at most once per loader.
        val lossUrl = synchronized(lock) {
            parameters?.remove("cas_loss_url")
        }
        if (lossUrl != null) {
            val url = lossUrl.toString()
            // Skip the notice while the auction macro is still unresolved
            if (!url.contains("\${AUCTION_LOSS}")) {
                Logger2.log(Log.VERBOSE, this, "Loss notice on load content failed")

                val builder = Request.Builder()
                builder.url(url)
                HttpUtils.addUserAgent(builder)
                // The request task is run directly on the current thread rather than handed to an
                // executor.
                RequestTask(builder, this, 0).run()
            }
        }
        var failure = error
        try {
            adapter?.let { adapter ->
                val network = adapter.network
                // Code 10 errors from networks other than 33, whose adapter label does not start
                // with Core, are rewritten as a configuration error that names the network label.
                // Example: label X with message "bad id" becomes "Invalid configuration X: bad id
                // Please contact support...".
                if (error.code == 10) {
                    if (
                        network.id != 33
                        && !adapter.label.startsWith("Core")
                    ) {
                        val reason = network.label
                        failure = AdError2(
                            10,
                            "Invalid configuration " +
                                    reason + ": " + error.message + " " +
                                    "Please contact support with CAS ID for assistance."
                        )
                    }
                }
            }
            callback.onLoadFailed(this, failure)
        } catch (e: AssertionError) {
            throw e
        } catch (e: Throwable) {
            Logger2.log(Log.ERROR, this, "Load failure ${Log.getStackTraceString(e)}")
        }
    }

    /** Hands a load error to the content this loader loads for (a screen ad reports it in the loader's current format). */
    fun dispatchError(content: AbstractAdContent, error: AdError2) {
        content.onLoadError(error)
    }

    /** A network adapter's loaded ad (its load listener is this loader). */
    override fun onLoaded(ad: CoreAd) = onContentLoaded(ad, null)

    /**
     * Delivers a loaded ad to the owner, or destroys it when the owner is gone. extras, when
     * given, is passed to onAdLoaded in place of this loader.
     */
    fun onContentLoaded(ad: CoreAd, extras: BaseAdLoader?) {
        cancelTimeout()
        applyUnitAndSource(ad)
        val callback = getCallback()
        if (callback == null) {
            var level = Log.DEBUG
            // An empty unit id logs at DEBUG; otherwise the lost-instance message is logged at
            // ERROR.
            val warnMessage = if (unitId == "") {
                "The request was successful, but the loader has already been destroyed."
            } else {
                level = Log.ERROR
                "The ad content has been loaded, but the ad instance has been lost. " +
                        "Please make sure that destroy() is called for each created ad instance."
            }
            if (j0_2.y(this, level)) {
                Logger2.log(level, this, "${ad.sourceName}: $warnMessage")
            }
            try {
                ad.destroy()
            } catch (e: AssertionError) {
                throw e
            } catch (e: Throwable) {
                Logger2.log(Log.ERROR, this, "On Destroy ad ${Log.getStackTraceString(e)}")
            }
            drainLoadQueue(null, null)
            return
        }
        // A bid creative id is removed from the parameters and used only if the ad has none of its
        // own.
        val bidId = synchronized(lock) {
            parameters?.remove("cas_bid_crid")
        } as? String

        if (bidId != null && ad.creativeId == null) {
            ad.creativeId = bidId
        }
        // If the ad already has extras, the parameters are copied into them; if it has none and is
        // not a bid, a new ViewAdContent is built from a copy of the parameters. Only one of the
        // two branches can apply.
        synchronized(lock) {
            parameters?.let {
                if (it.isNotEmpty()) {
                    val adExtras = ad.extras
                    if (adExtras != null) {
                        for ((key, value) in it) {
                            (adExtras as ParameterHolder).setParameter(value, key)
                        }
                    }
                }
            }
            val adapter = adapter
            if (adapter != null && ad.extras == null && ad !is BidAd) {
                val current = parameters
                val params = if (current != null && current.isNotEmpty()) HashMap(current) else null
                // When the ad's source differs from the selected network, the extras are labelled
                // Lost and use the network looked up by the ad's source id.
                val isRealLoadedAdapter = adapter.network.id == ad.sourceId
                ad.extras = if (isRealLoadedAdapter) {
                    ViewAdContent(params, adapter.label, "cas", adapter.network)
                } else {
                    ViewAdContent(params, "Lost", "cas", AdapterLookup.findById(ad.sourceId))
                }
            }
        }
        if (ad.costPerMille == 0.0 && ad.revenuePrecision != 0 && ad !is BidAd) {
            ad.costPerMille = this.costPerMille
            ad.revenuePrecision = if (adMarkup == null) 2 else 1
        }
        if (j0_2.y(this, Log.DEBUG)) {
            val elapsed = elapsedMs
            Logger2.log(
                Log.DEBUG, this,
                ad.sourceName + ": " + StringBuilder(if (ad is BidAd) "Bid " else "Content loaded ")
                    .append("\$" + AdUtils.formatPrice(ad.costPerMille))
                    .append(" [")
                    .append(if (elapsed < 0) "After timeout" else "$elapsed ms")
                    .append(']')
                    .toString()
            )
        }
        // The owner is detached before the callback, so the result is delivered once.
        setCallback(null)
        callback.onAdLoaded(extras ?: this, ad)
    }


    /**
     * Ensures unitId is set. Network types in the null branch need no key and take the adapter
     * name. Others try a network-specific key, then "id". Example: type 5 tries "zoneID", then
     * "id", and on failure reports the missing key 'zoneID'.
     */
    fun validateUnitId(adapter: AdInitializer): Boolean {
        if (unitId.length <= 0) {
            val invalidKey: String? = when (adapter.adapterType) {
                2, 7, 13, 26, 31, 33 -> null

                else -> "id"
            }

            if (invalidKey != null) {
                var missedUnitKey: String? = when (adapter.adapterType) {
                    0 -> "AdUnit"
                    1, 4 -> "PlacementID"
                    5 -> "zoneID"
                    10 -> "PlacementID"
                    else -> null
                }
                if (missedUnitKey != null && resolveUnitId(adapter, missedUnitKey)
                    || resolveUnitId(adapter, invalidKey)
                ) {
                    return true
                }
                missedUnitKey = missedUnitKey ?: invalidKey

                // Adapters whose name starts with Bid get a different message, and the load is
                // still refused.
                val isBidding = getAdapterName().startsWith("Bid")
                w_2.s(
                    10,
                    if (isBidding) {
                        "${w_2.e(adType)} Unit for Bidding Ad not supported"
                    } else {
                        "Required ${w_2.e(adType)} Unit Id not set for key '$missedUnitKey'"
                    }, this
                )
                return false
            } else {
                unitId = getAdapterName()
            }
        }
        return true
    }

    /**
     * Looks up the unit id under a combined prefix first. Example: with key "id", the name is the
     * adType prefix, an underscore, the type-7 prefix, an underscore and "id". A hit also switches
     * adType to 7 for the rest of the load.
     */
    fun resolveUnitId(adapter: AdInitializer, key: String): Boolean {
        var optMobKey: Any? = null

        // Try the banner-specific key first
        if (adType != 7) {
            val optKey = w_2.a(adType) + '_' + w_2.a(7)
            optMobKey = getParameter("${optKey}_${key}")

            if (optMobKey == null) {
                if (w_2.b(adType) && key == "id") {
                    optMobKey = getParameter(optKey + key)
                }
            }
            if (optMobKey != null) {
                adType = 7
            }
        }

        if (optMobKey == null) {
            // For adType 4 outside debug mode, the key gets an "mrec" suffix when uniq_mrec is 1,
            // and the listed network types default to 1. Example: key "id" becomes the type-4
            // prefix + "_idmrec".
            val ad = if (!AdapterRegistry.debugMode && adType == 4) {
                val uniqueByDefault = when (adapter.adapterType) {
                    1, 5, 11, 14, 16, 19, 20, 22, 24, 27, 28, 29, 73 -> 1

                    else -> 0
                }
                if (adapter.getInt("uniq_mrec", uniqueByDefault) == 1) "mrec" else ""
            } else {
                ""
            }
            optMobKey = getParameter(w_2.a(adType) + '_' + key + ad)
        }

        // Any non-null value is accepted and stored as a string.
        if (optMobKey != null) {
            unitId = optMobKey.toString()
            return true
        }
        return false
    }
}
