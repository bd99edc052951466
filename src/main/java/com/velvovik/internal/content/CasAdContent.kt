/*
 * Records one loaded ad as an impression and info object for the main adapter registered under the
 * loader's placement id. Construction copies unit, creative and revenue data from the CoreAd, adds
 * it to the shared ad cache, and submits a load event. Two later steps refresh that data from the
 * ad, each at most once: onAdShown (flag bit 1) and handleRevenueUpdate (flag bit 2). The revenue
 * update also patches bid CPMs, updates global counters, posts a RevenueUpdateTask and removes the
 * ad from the cache. The getters report the stored values, with the network identity held in
 * mediationInfo.
 */
package com.velvovik.internal.content

import com.applovin.impl.adview.AdFormatUtils
import com.velvovik.internal.JsonWriter
import com.velvovik.internal.main.AdapterRegistry
import com.velvovik.internal.main.RevenueUpdateTask
import com.velvovik.internal.main.ServerResponse
import com.velvovik.internal.mediation.AdNetwork
import com.velvovik.internal.content.nativead.BaseAdLoader
import com.velvovik.internal.services.AddonBuildException
import com.velvovik.internal.services.ChunkData
import com.velvovik.internal.services.Logger2
import com.velvovik.mediation.core.CoreAd
import com.velvovik.mediation.MediationSource
import com.velvovik.sdk.AdInfo
import com.velvovik.sdk.base.MainThreadExecutor
import com.moloco.sdk.internal.publisher.MolocoLog

import revenue.AdImpression
import networks.AdapterLookup

import org.json.JSONArray

class CasAdContent(
    ad: CoreAd,
    loader: BaseAdLoader,
    loadMode: Int
): AdImpression, AdInfo, MediationSource {

    @JvmField val mainAdapter: ServerResponse
    private val format: Int
    private val casId: String
    private val placement: String?
    @JvmField var mediationInfo: AdNetwork
    private var unitId: String
    private var creativeId: String? = null
    private var adSource: String? = null
    private var networkSuffix: String? = null
    /**
     * Last CPM taken from the ad, before any price scaling.
     */
    private var costPerMille = 0.0
    /**
     * Per-mille revenue after scaling, rounded to three decimals. getRevenueUsd divides it by
     * 1000.
     */
    private var revenue = 0.0
    private var revenuePrecision: Int
    @JvmField var bidId: String? = null
    /**
     * Bit 1 is set by onAdShown and bit 2 by handleRevenueUpdate, both through checkAndSetFlag.
     */
    @JvmField var flags = 0

    init {
        val casId = loader.placementId
        // Throws IllegalStateException when no adapter exists for the placement id, so the adapter
        // must be registered before any content is built.
        val adapter = AdapterRegistry.getAdapter(casId) ?: error(
            "Required Main ad adapter for CAS Id `$casId` is not created yet"
        )
        this.mainAdapter = adapter.serverResponse
        this.format = loader.adType
        this.casId = casId
        this.placement = loader.placement

        mediationInfo = AdNetwork.DEFAULT

        adSource = "cas"
        revenuePrecision = ad.revenuePrecision
        unitId = ad.unitId
        creativeId = ad.creativeId
        updateRevenue(ad)
        applyExtras(ad)
        val cache = Logger2.adCache
        // The cache entry is stamped 10800000 ms, three hours, after construction.
        // handleRevenueUpdate later removes the ad from this cache.
        val entry = ChunkData(ad, System.currentTimeMillis() + 10800000)
        synchronized(cache.lock) {
            (cache.entries as ArrayList<ChunkData>).add(entry)
        }

        // No event is sent when the factory returns null. Otherwise the ad fields are written
        // first, then latency and load mode, before the task is submitted.
        mainAdapter.taskFactory.create(2)?.let {
            it.writeAdEvent(this, null)
            val latencyWriter = it.writer as JsonWriter
            latencyWriter.writeName("latency")
            latencyWriter.writeLong(loader.getElapsedMs())
            val modeWriter = it.writer as JsonWriter
            // Load modes 0 to 3 become M, A, R and I. Any other value leaves load_mode out of the
            // event.
            val mode = when (loadMode) {
                0 -> "M"
                1 -> "A"
                2 -> "R"
                3 -> "I"
                else -> null
            }
            if (mode != null) {
                modeWriter.writeName("load_mode")
                modeWriter.writeString(mode)
            }
            MainThreadExecutor.submit(it)
        }
    }

    fun handleRevenueUpdate(ad: CoreAd, content: AbstractAdContent): Boolean {
        // Runs once per content: a second call finds bit 2 set and returns false without touching
        // anything.
        if (checkAndSetFlag(2)) return false

        val extras = ad.extras
        var noticeFlag = 0
        if (extras != null) {
            val billing = extras.getParameter("cas_bid_bill")
            if (billing != null) {
                (extras as ParameterHolder).setParameter(null, "cas_bid_bill")
                if (MolocoLog.isLoggable(content, 2)) {
                    Logger2.log(2, content, "${ad.sourceName}: Post billing notice")
                }
                MainThreadExecutor.post(billing as Runnable)
            }

            if (extras.getParameter("cas_bid_unknown") == 1) {
                val cpm = ad.costPerMille.toFloat()
                val sourceId = ad.sourceId

                val sample = mainAdapter.waterfall.items
                // Every waterfall entry whose source matches and whose label contains "Bid" gets
                // the ad's CPM as a float at the same index in this format's CPM row. A missing or
                // shorter row is only logged.
                for (errorIndex in sample.indices) {
                    val item = sample[errorIndex]
                    if (item.network.sourceId == sourceId && item.label.contains("Bid")) {
                        val cpmList = mainAdapter.waterfall.cpmTable[AdFormatUtils.toIndex(format)]
                        if (cpmList != null && errorIndex < cpmList.size) {
                            cpmList[errorIndex] = cpm
                        } else {
                            val formatName = when (format) {
                                1 -> "APP_OPEN"
                                2 -> "BANNER"
                                3 -> "INLINE_BANNER"
                                4 -> "MEDIUM_RECTANGLE"
                                5 -> "INTERSTITIAL"
                                6 -> "REWARDED"
                                7 -> "NATIVE"
                                else -> "null"
                            }
                            Logger2.log(
                                6, Logger2.sdkLogger,
                                "Invalid CPM update for $formatName with index $errorIndex"
                            )
                        }
                    }
                }
            }
        }

        val prevCost = costPerMille
        val info = mediationInfo
        val actualLevel = info.level
        val ignoreLevelList = mainAdapter.parameters.getParameter("ignore_fresh_irld_sc") as? JSONArray
        // A non-empty ignore list marks the revenue as ignored when any entry equals the current
        // level; entries that are not integers read as -2. Without the list, source 30 is ignored
        // unless its level is 61.
        val isIgnoreRevenue = if (ignoreLevelList != null && ignoreLevelList.length() > 0) {
            (0 until ignoreLevelList.length()).any { ignoreLevelList.optInt(it, -2) == actualLevel }
        } else info.sourceId == 30 && actualLevel != 61

        if (isIgnoreRevenue) {
            // Ignored revenue writes the stored CPM and precision back into the ad, so the ad
            // keeps the earlier values.
            ad.costPerMille = prevCost
            ad.revenuePrecision = revenuePrecision
        } else {
            val newCost = ad.costPerMille
            if (newCost > 0.0) {
                // Flags a drop above 20 percent. With a previous CPM of 10, a new 7 drops by 3,
                // which exceeds 2 and sets 32. A new 9 drops by 1, which does not.
                if (prevCost - newCost > prevCost * 0.2) {
                    if (MolocoLog.isLoggable(content, 3)) {
                        Logger2.log(3, content, "${ad.sourceName}: Revenue fell more than 20%")
                    }
                    noticeFlag = 32
                }
            } else if (ad.revenuePrecision == 0) {
                if (MolocoLog.isLoggable(content, 5)) {
                    Logger2.log(5, content, "${ad.sourceName}: Revenue undisclosed")
                }
                noticeFlag = 64
            }

            unitId = ad.unitId
            creativeId = ad.creativeId
            revenuePrecision = ad.revenuePrecision
            updateRevenue(ad)
            applyExtras(ad)
        }

        Logger2.requestCount++
        val revValue = revenue
        if (revValue > 0.0) {
            // Adds revenue × 1000 after AdapterLookup.roundToLong. Revenue 1.234 adds 1234.
            Logger2.revenueSum += AdapterLookup.roundToLong(revValue * 1000.0)
        }

        MainThreadExecutor.apply {
            // The task receives the CPM from before this update, so both old and new values reach
            // it.
            mainHandler.post(RevenueUpdateTask(mainAdapter, this@CasAdContent, prevCost))
            if (noticeFlag != 0) {
                val errorType = mediationInfo.level
                submit(AddonBuildException(noticeFlag, casId, type = errorType, format = format, placementId = bidId))
            }
        }

        Logger2.adCache.remove(ad)
        return true
    }

    fun getBidNetworkName(): String {
        val suffix = networkSuffix
        val info = mediationInfo
        // The suffix exists only when applyExtras derived one from a source-30 bid id. Names
        // otherwise come from mediationInfo alone.
        if (suffix != null) return info.name + suffix
        return info.name
    }

    fun updateRevenue(ad: CoreAd) {
        costPerMille = ad.costPerMille

        // A negative CPM zeroes both cost and revenue.
        revenue = if (ad.costPerMille < 0.0) {
            costPerMille = 0.0
            0.0
        } else {
            var priceScaleFactor = 1F
            mainAdapter.lifecycle.apply {
                // Scaling applies only when bit 0x200 (512) is set in the lifecycle options.
                if ((options and 0x200) == 512) {
                    priceScaleFactor = scale
                }
            }
            // rint rounds half to even at the third decimal. A CPM of 1.23456 at scale 1 gives
            // 1234.56, then 1235, then 1.235.
            Math.rint(ad.costPerMille * priceScaleFactor * 1000.0) / 1000.0
        }
    }

    fun onAdShown(ad: CoreAd, content: AbstractAdContent): Boolean {
        if (checkAndSetFlag(1)) return false
        // Fields are refreshed only if no revenue update has run, so values from
        // handleRevenueUpdate are not overwritten by the show.
        if ((flags and 2) != 2) {
            unitId = ad.unitId
            creativeId = ad.creativeId
            revenuePrecision = ad.revenuePrecision
            updateRevenue(ad)
            applyExtras(ad)
        }

        val message = "Shown creative ${ad.creativeId} "

        if (MolocoLog.isLoggable(content, 3)) {
            Logger2.log(3, content, "${ad.sourceName}: $message")
        }

        // With irld_on_show set to 1 in the network config, the revenue update runs right away.
        // Its own bit-2 guard still keeps it to one run.
        if (mediationInfo.config.getInt("irld_on_show", 0) == 1) {
            handleRevenueUpdate(ad, content)
        }
        return true
    }

    override fun getFormatId(): Int {
        // The mapping uses AdFormatUtils.toIndex(format), not the raw format. Indexes 0, 5 and 6
        // share id 1, and any index above 4 other than those falls to 6.
        return when (AdFormatUtils.toIndex(format)) {
            0, 5, 6 -> 1
            1 -> 2
            2 -> 3
            3 -> 4
            4 -> 5
            else -> 6
        }
    }

    override fun getRevenue(): Double {
        return revenue
    }

    override fun getUnitId(): String {
        return unitId
    }

    override fun getNetworkName(): String {
        return mediationInfo.name
    }

    override fun getDisplayName(): String {
        return mediationInfo.displayName ?: mediationInfo.name
    }

    override fun getFormat(): Int {
        return format
    }

    override val logTag: String
        get() = AdFormatUtils.getTag(format)

    override fun getPlacementUnitId(): String {
        return unitId
    }

    override fun getRevenueUsd(): Double {
        return revenue / 1000.0
    }

    override fun getPrecisionType(): Int {
        // Precision 0 maps to 2 and 1 maps to 1. Every other precision reports 0.
        return when (revenuePrecision) {
            0 -> 2
            1 -> 1
            else -> 0
        }
    }

    fun applyExtras(ad: CoreAd) {
        // The suffix is cleared on every call, so only the current extras can set it.
        networkSuffix = null

        val extras = ad.extras
        if (extras is ViewAdContent) {
            val id = extras.unitId
            bidId = id
            adSource = extras.markup
            // For source 30 ids without 'x', the suffix is the uppercased run of leading letters.
            // "ab12" gives "AB", while an id starting with a non-letter, or made only of letters,
            // leaves it null.
            if (ad.sourceId == 30 && !id.contains('x')) {
                for (index in id.indices) {
                    val symbol = id[index]
                    if (!symbol.isLetter()) {
                        networkSuffix = if (index != 0) {
                            id.substring(0, index).uppercase()
                        } else null
                        break
                    }
                }
            }
            mediationInfo = extras.config
            return
        }

        // Non-view extras reset the source to "cas", drop the bid id and resolve the network from
        // the ad's source id.
        adSource = "cas"
        bidId = null
        mediationInfo = AdapterLookup.findById(ad.sourceId)
    }

    /**
     * Test-and-set: returns true when every bit of flag was already present. Otherwise it sets
     * them and returns false, so the first caller proceeds.
     */
    fun checkAndSetFlag(flag: Int): Boolean {
        val origin = flags
        if ((origin and flag) == flag) return true
        flags = origin or flag
        return false
    }

}
