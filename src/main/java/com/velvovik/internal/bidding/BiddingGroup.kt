/*
 * Runs one bidding round for a fixed set of bid adapters on behalf of a linked AdLoadRequest
 * mediator, and exposes those adapters to it as a UnitCollection. run() first checks the
 * mediator's load params, the group's priority and whether the flow is postponed. It then either
 * reuses each ready, compatible bid or requests a new one, and hands every bidder to the mediator
 * through applyResponse and consumePriority. Later responses come back through updateUnit, which
 * the bidders reach via the weak reference set in init. Completion is signalled once running is
 * false and no bidder is in state 10.
 */
package com.velvovik.internal.bidding

import androidx.fragment.app.p1_2

import com.velvovik.internal.content.banner.BannerContent
import com.velvovik.internal.mediation.AdLoadRequest
import com.velvovik.internal.mediation.MediationAdUnit
import com.velvovik.internal.mediation.UnitCollection
import com.velvovik.internal.services.Logger
import com.velvovik.mediation.core.MediationAd2
import com.velvovik.sdk.base.MainThreadExecutor
import com.moloco.sdk.internal.publisher.j0_2

import java.lang.ref.WeakReference

import app.util2.AdUtils

internal class BiddingGroup(

    @JvmField val bidders: Array<BidAdapter>,
    @JvmField var priority: Int

) : UnitCollection, Runnable {

    /**
     * Must be linked before run or updateUnit do anything, since both return at once while it is
     * null.
     */
    @JvmField var mediator: AdLoadRequest? = null

    /**
     * isComplete treats the group as unfinished while this is true; run clears it on every exit
     * except the postponed one.
     */
    @JvmField var running = false

    init {
        for (bidder in bidders) {
            // A weak reference lets this group be garbage-collected even while its bidders still
            // hold their response handlers.
            bidder.responseHandler.target = WeakReference(this)
        }
    }

    override val logTag get() = (mediator?.logTag ?: "Unlinked") + " > Bidding"

    override fun updateUnit(unit: MediationAdUnit, loadWaiting: Boolean) {
        // Responses that arrive after the mediator is unlinked are dropped.
        val mediator = mediator ?: return

        mediator.applyResponse(unit, this)
        mediator.consumePriority(unit.adLoader.costPerMille)

        if (isComplete()) {
            // Completion is delivered on the main thread, after the response above has already
            // been applied.
            MainThreadExecutor.handler.post { mediator.onBidComplete(unit) }
        }
    }

    override fun run() {
        val mediator = mediator ?: return
        val request = mediator.adContent
        if (request == null) {
            Logger.logDebug(3, this, "Skip with no load params")
            running = false
            mediator.scheduleLoad()
            return
        }
        val bidders = bidders
        if (bidders.isEmpty()) {
            Logger.logDebug(2, this, "Skip empty request")
            running = false
            mediator.scheduleLoad()
            return
        }

        // Only a group whose priority equals the mediator's current one may bid; any other hands
        // control back through scheduleLoad.
        if (priority != mediator.priority) {
            Logger.logDebug(2, this, "Skip low priority request")
            running = false
            mediator.scheduleLoad()
            return
        }

        // A postponed flow returns without clearing running or rescheduling, so the group stays
        // incomplete until it is run again; requests with unitId "Core" are never held here.
        if (request.unitId != "Core" && Logger.isPostponed(this)) {
            Logger.logDebug(2, this, "Flow was postponed")
            return
        }

        // Thin banners accept only native bids
        val isThinBanner = request is MediationAd2
                && (request as? BannerContent)?.sizeType == 3
        // One context is obtained per round and shared by all bidder requests.
        val context = p1_2.b()
        for (bidder in bidders) {
            if (bidder.isBidFinished()) {
                continue
            }
            val content = bidder.adLoader
            if (isThinBanner && content.adType != 7) {
                Logger.logDebug(3, bidder, "Skip as not intended for Thin banner size")
                continue
            }
            // A ready bid that fits the request is reused without a new request; one that no
            // longer fits is released and falls through to requestBid below.
            if (bidder.isReady()) {
                if (request.isCompatible(content)) {
                    val ad = bidder.currentAd
                    if (ad != null && j0_2.y(bidder, 3)) {
                        Logger.logDebug(3, bidder, "${ad.getSourceName()}: " +
                                    "Cached Bid \$${AdUtils.formatPrice(content.costPerMille)}")
                    }
                    mediator.applyResponse(bidder, this)
                    mediator.consumePriority(content.costPerMille)
                    continue
                } else {
                    Logger.logDebug(3, bidder, "The ad will be destroyed due to a change in the requested ad size.")
                    bidder.release()
                }
            }
            // Each new request carries the mediator's floor price, and the bidder is handed to the
            // mediator straight away rather than when its response arrives.
            bidder.requestBid(request, context, mediator.floorPrice)
            mediator.applyResponse(bidder, this)
        }
        running = false
        // Covers rounds in which every bid settled during the loop, so no later updateUnit call
        // will report completion.
        if (isComplete()) {
            mediator.scheduleLoad()
        }
    }

    fun isComplete() = !running && bidders.all { it.state != 10 }

    override fun getUnitCount() = bidders.size

    override fun getUnit(index: Int): MediationAdUnit = bidders[index]

    /**
     * Ties go to the later bidder, because a candidate replaces best unless best is strictly
     * higher; with ready bids at 2.0, 3.0 and 3.0 the third is returned.
     */
    fun getBestBid(): MediationAdUnit? {
        var best: MediationAdUnit? = null
        for (unit in bidders) {
            if (unit.isReady()
                && (best == null || !(best.adLoader.costPerMille > unit.adLoader.costPerMille))) {
                best = unit
            }
        }
        return best
    }

    /**
     * Every bidder in the group is told it lost to the outside winner, with that winner's price
     * and source and reason 103.
     */
    override fun reportLoss(unit: MediationAdUnit) {
        val price = unit.adLoader.costPerMille
        val source = unit.getSourceId()
        for (bidder in bidders) {
            bidder.notifyLoss(price, 103, source)
        }
    }

    /**
     * Works out the price to pass on to the winner: it starts from the runner-up's CPM (0.0 if
     * there is none) and its source (33 if there is none), then raises it to the best ready losing
     * bidder in this group. With a runner-up at 1.5 and ready losers at 2.0 and 1.0, the price is
     * 2.0 and the source is the 2.0 bidder's. Each ready loser is sent the winner's CPM with
     * reason 102.
     */
    override fun reportWin(winner: MediationAdUnit, runnerUp: MediationAdUnit?) {
        val unit = winner as BidAdapter
        var price: Double = if (runnerUp != null) runnerUp.adLoader.costPerMille else 0.0
        var source = runnerUp?.currentAd?.getSourceId() ?: 33
        for (bidder in bidders) {
            if (bidder === winner) continue
            if (bidder.isReady()) {
                val bidderCPM = bidder.adLoader.costPerMille
                if (price < bidderCPM) {
                    price = bidderCPM
                    source = bidder.getSourceId()
                }
                bidder.notifyLoss(unit.adLoader.costPerMille, 102, unit.getSourceId())
            }
        }
        unit.lossReason = source
        unit.price = price
    }
}
