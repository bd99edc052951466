/*
 * Coordinates one ad load across a waterfall of units and a bidding group and delivers one result
 * to the loader. handleRequest stores the loader, sets the starting floor and bidding-only mode,
 * then startRequest raises the floor from both sides and starts bidding, plus the waterfall in
 * sequential mode. onBidComplete calls scheduleLoad, which starts the waterfall or goes to
 * completeLoad; completeLoad waits until both sides are done, then delivers the higher-priced ad
 * and reports win and loss, restarts while priority rounds remain, or reports the highest-ranked
 * error. adContainer is the shared state: it is cleared once a result goes out or the loader has
 * no parent.
 */
package com.velvovik.internal.mediation;

import android.util.Log;

import app.callbacks.MultiCallbackHandler;

import com.applovin.impl.adview.w_2;
import com.velvovik.internal.bidding.BidAdapterBase;
import com.velvovik.internal.bidding.BiddingGroup;
import com.velvovik.internal.content.nativead.BaseAdLoader;
import com.velvovik.internal.services.Logger2;
import com.velvovik.mediation.MediationSource;
import com.velvovik.mediation.core.AdRequest2;
import com.velvovik.mediation.core.CoreAd;
import com.velvovik.mediation.core.RequestHandler;
import com.velvovik.sdk.base.MainThreadExecutor;
import com.moloco.sdk.internal.publisher.j0_2;

import errors.AdError2;

import app.util2.AdUtils;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

import listeners.ListenerNotifier;

public final class AdLoadRequest implements MediationSource, RequestHandler {
    public final Waterfall placeQueue;
    public final BiddingGroup biddingUnits;
    public BaseAdLoader adContainer;
    /**
     * Highest price seen so far; applyFloor only ever raises it, and completeLoad resets it to
     * zero once both sides are done and a result is chosen.
     */
    public double floorPrice;

    /**
     * Holds the listener through a weak reference read in notifyUnitFailed, so a collected
     * listener simply gets no notifications.
     */
    public final MultiCallbackHandler contextRef = new MultiCallbackHandler(null, 10);

    public final int adType;
    /**
     * Number of extra rounds allowed after a round that yields no ad; see
     * consumePriority(boolean).
     */
    public int priority;
    public final boolean sequential;

    /**
     * Set when the request loads ads from bidding sources only.
     */
    public boolean biddingOnly;

    public AdLoadRequest(int adType, BiddingGroup biddingUnits, Waterfall placeQueue, int priority, boolean sequential) {
        // An adType of zero fails at once with a NullPointerException.
        if (adType == 0) throw null;
        this.adType = adType;
        this.biddingUnits = biddingUnits;
        this.placeQueue = placeQueue;
        this.priority = priority;
        this.sequential = sequential;
    }

    public final void scheduleLoad() {
        // In bidding-only or sequential mode the waterfall is not started here, so the bid outcome
        // goes straight to completeLoad.
        if (biddingOnly || sequential) {
            completeLoad();
            return;
        }
        Waterfall waterfall = placeQueue;
        waterfall.request = this;
        // A waterfall already past its last item restarts from half its fallbackIndex by integer
        // division, e.g. fallbackIndex 5 gives place 2.
        if (waterfall.position >= waterfall.items.length) {
            waterfall.position = waterfall.fallbackIndex / 2;
            Logger2.log(2, waterfall, "Begin request from place " + waterfall.position);
        }
        MainThreadExecutor.executor.post(waterfall);
    }

    public final void startRequest() {
        // Without a loader there is nothing to deliver to, so no work starts.
        if (adContainer == null) return;

        if (priority > 0) {
            // Bidding-only requests get no extra rounds: both priorities are zeroed.
            if (biddingOnly) {
                biddingUnits.priority = 0;
                priority = 0;
            } else Logger2.log(2, this, "Begin request with priority " + priority);
        }
        MediationAdUnit biddingUnit = biddingUnits.getBestBid();
        // The best bid and the first loadable waterfall unit each raise the floor to their price.
        if (biddingUnit != null) applyFloor(biddingUnit.adContent.costPerMille);

        if (!biddingOnly) {
            Waterfall waterfall = placeQueue;

            MediationAdUnit unit = waterfall.firstLoadable();
            if (unit != null) applyFloor(unit.adContent.costPerMille);
            // Only sequential mode starts the waterfall alongside bidding; otherwise scheduleLoad
            // starts it once onBidComplete is called.
            if (sequential) {
                waterfall.request = this;
                if (waterfall.position >= waterfall.items.length) {
                    waterfall.position = waterfall.fallbackIndex / 2;
                    Logger2.log(2, waterfall, "Begin request from place " + waterfall.position);
                }
                MainThreadExecutor.executor.post(waterfall);
            }
        }

        BiddingGroup biddingGroup = biddingUnits;
        biddingGroup.mediator = this;
        // The group is marked running and posted only when isComplete returns true.
        if (biddingGroup.isComplete()) {
            Logger2.log(2, biddingGroup, "Begin request");
            biddingGroup.running = true;
            MainThreadExecutor.executor.post(biddingGroup);
        }
    }

    @Override
    public final String getLogTag() {
        BaseAdLoader adContainer = this.adContainer;
        if (adContainer != null) return adContainer.getLogTag();
        String adTypeName = w_2.e(adType);
        return adTypeName;
    }

    public final void completeLoad() {
        Waterfall waterfall = placeQueue;
        // The waterfall wins by default; the groups are swapped below when the bid wins
        UnitCollection winnerGroup = waterfall;
        MediationAdUnit[] loadItems = waterfall.items;
        BiddingGroup biddingGroup = biddingUnits;
        UnitCollection loserGroup = biddingGroup;
        BidAdapterBase[] allItems = biddingGroup.bidders;
        // completeLoad returns early until the bidding group is complete and, unless bidding only,
        // the waterfall position has passed its last item.
        if (!biddingGroup.isComplete()) {
            Logger2.log(3, loserGroup, "Waiting for completion");
            return;
        }
        if (!biddingOnly) {
            if (waterfall.position < loadItems.length) {
                Logger2.log(3, winnerGroup, "Waiting for completion");
                return;
            }
        }
        BaseAdLoader adContainer = this.adContainer;

        // Without a parent the loader is dropped and its queue drained with nulls; no result is
        // delivered.
        if ((adContainer != null ? adContainer.getParent() : null) == null) {
            Logger2.log(3, this, "Ad Container is not exist");
            this.adContainer = null;
            if (adContainer != null) adContainer.drainLoadQueue(null, null);
            return;
        }

        MediationAdUnit bidUnit = biddingGroup.getBestBid();
        MediationAdUnit sourceUnit = biddingOnly ? null : waterfall.firstLoadable();
        MediationAdUnit winner;
        MediationAdUnit looser;

        // Ties go to the bid: a bid of 1.50 against a waterfall unit of 1.50 wins, while 1.20
        // against 1.50 gives the waterfall unit; with no bid the waterfall unit wins, and with
        // neither the error path runs.
        if (bidUnit != null && (sourceUnit == null || !(bidUnit.adContent.costPerMille < sourceUnit.adContent.costPerMille))) {
            winner = bidUnit;
            looser = sourceUnit;
            loserGroup = waterfall;
            winnerGroup = biddingGroup;
        } else {
            winner = sourceUnit;
            looser = bidUnit;
        }
        floorPrice = 0.0;
        if (winner != null) {
            Logger2.log(3, this, "Ads status: Loaded");
            // A loaded ad ends all extra rounds.
            consumePriority(true);
            CoreAd winAd = winner.consumeAd();
            if (winAd == null) {
                Logger2.log(6, this, "Win unit return null from free ad");
                // The selection is run again when the winner yields no ad.
                completeLoad();
                return;
            }
            if (looser != null) {
                CoreAd loseUnit = looser.currentAd;
                if (loseUnit != null && j0_2.y(loserGroup, 3)) {
                    String priceInfo = "$".concat(AdUtils.formatPrice(looser.adContent.costPerMille));
                    Logger2.log(3, loserGroup, loseUnit.getSourceName() + ": " + ("Loss with ".concat(priceInfo)));
                }
                // loserGroup was swapped above to whichever side lost, so each side hears its own
                // outcome.
                loserGroup.reportLoss(winner);
            }
            if (j0_2.y(winnerGroup, 3)) {
                String priceInfo = "$".concat(AdUtils.formatPrice(winAd.getCostPerMille()));
                Logger2.log(3, winnerGroup, winAd.getSourceName() + ": " + ("Won with ".concat(priceInfo)));
            }
            winnerGroup.reportWin(winner, looser);

            // The loader is cleared before the callback so this request cannot deliver to it
            // twice; callback exceptions are logged, except AssertionError, which propagates.
            this.adContainer = null;
            try {
                adContainer.onContentLoaded(winAd, winner.adContent);
            } catch (AssertionError e) {
                throw e;
            } catch (Throwable e) {
                Logger2.log(6, this, "On Load success callback failed " + Log.getStackTraceString(e));
            }
            return;
        }
        AdError2 resultError = new AdError2(0, null);

        // The reported error has the highest rank among bidders, then waterfall units; strict
        // comparison keeps the first on ties, e.g. bidder rank 2 and unit rank 5 give the unit's
        // error, and rank 0 errors never replace the empty default.
        for (BidAdapterBase unit : allItems) {
            AdError2 error = unit.response;
            if (error != null) {
                if (resultError.rank < error.rank) resultError = error;
            }
        }

        for (MediationAdUnit unit : loadItems) {
            AdError2 error = unit.response;
            if (error != null) {
                if (resultError.rank < error.rank) resultError = error;
            }
        }

        // While rounds remain the request restarts instead of failing.
        if (consumePriority(false)) {
            startRequest();
            return;
        }

        if (j0_2.y(this, 3)) Logger2.log(3, this, "Ads status: " + resultError);

        BaseAdLoader callback = this.adContainer;
        if (callback != null) {
            // Cleared before reporting so the error goes out once.
            this.adContainer = null;
            callback.reportError(resultError);
        }
    }

    public final void applyFloor(double price) {
        // Raises only: a floor of 0.80 stays 0.80 for a price of 0.50 and becomes 1.20 for 1.20.
        if (floorPrice < price) {
            floorPrice = price;
            Logger2.log(2, this, "Apply request floor " + price);
        }
    }

    public final void penalizeUnits(UnitCollection units, int networkID, AdError2 error) {
        int count = units.getUnitCount();
        for (int i = 0; i < count; i++) {
            MediationAdUnit unitMediation = units.getUnit(i);
            // Every unit of the given network is released, marked with the error and reported to
            // the listener.
            if (unitMediation.owner.network.id == networkID) {
                unitMediation.release();
                unitMediation.applyResponse(error, true);
                notifyUnitFailed(unitMediation, units);
                Logger2.log(5, unitMediation, "Ad Unit get penalty with error: " + error);
            }
        }
    }

    /** The loader this request loads for, under the name the bidding group reads. */
    public final BaseAdLoader getAdContent() {
        return adContainer;
    }

    /** A bidder's progress, under the name the bidding group reports it: the listener is told as of a waterfall unit. */
    public final void applyResponse(MediationAdUnit unit, UnitCollection collection) {
        notifyUnitFailed(unit, collection);
    }

    /** A bid's price raises the request's floor ([applyFloor]). */
    public final void consumePriority(double price) {
        applyFloor(price);
    }

    /** The bidding round finished: the load goes on. */
    public final void onBidComplete(MediationAdUnit unit) {
        scheduleLoad();
    }

    public final void notifyUnitFailed(MediationAdUnit unit, UnitCollection collection) {
        Reference listener = (WeakReference) contextRef.target;
        if ((listener != null ? listener.get() : null) == null) return;
        ListenerNotifier.notifyListener();
    }

    public final boolean consumePriority(boolean all) {
        int i = priority;
        if (i > 0) {
            // Success or priority 100 zeroes it; otherwise each failed round spends one, e.g. 3
            // allows restarts at 2, 1 and 0, each returning true, and the next failure returns
            // false.
            if (all || i == 100) priority = 0;
            else priority--;
            // When rounds run out, the waterfall fallbackIndex (if not negative) and the bidding
            // priority are reset to zero.
            if (priority == 0) {
                Waterfall waterfall = placeQueue;
                if (waterfall.fallbackIndex >= 0) waterfall.fallbackIndex = 0;
                biddingUnits.priority = 0;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void handleRequest(AdRequest2 unit) {
        // A null request fails with a NullPointerException.
        if (unit == null) throw null;
        BaseAdLoader loader = (BaseAdLoader) unit;
        // The loader's own price is the starting floor.
        applyFloor(loader.costPerMille);
        // Bidding-only mode needs at least one bidder and any non-null value for the
        // cas_mediation_bid_only parameter.
        biddingOnly = biddingUnits.bidders.length > 0 && loader.getParameter("cas_mediation_bid_only") != null;
        if (biddingOnly) {
            Logger2.log(3, this, "Request use Bidding Only mode");
        }
        adContainer = loader;
        startRequest();
    }
}
