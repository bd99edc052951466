/*
 * Walks an array of mediation units one at a time for an AdLoadRequest. run starts at position and
 * skips units below the request priority as well as skipped units. It stops at the price floor or
 * reuses a ready, compatible unit, and otherwise starts loading one unit and returns. That unit
 * later reports back through updateUnit, which moves position forward on failure and posts run
 * again on the main handler. Nothing happens until request is set, and position starts at
 * items.size, so a fresh instance finishes at once unless position is lowered first.
 */
package com.velvovik.internal.mediation

import android.util.Log
import com.velvovik.internal.services.Logger2
import com.velvovik.mediation.core.BidAd
import com.velvovik.sdk.base.MainThreadExecutor
import com.moloco.sdk.internal.publisher.j0_2
import errors.AdError2
import java.lang.ref.WeakReference

/**
 * In init, each unit's response handler gets a weak reference back to this waterfall. Units can
 * then report results without keeping the waterfall alive.
 */
internal class Waterfall(
    @JvmField val items: Array<MediationAdUnit>,
    sorted: Boolean
) : Runnable, UnitCollection {

    @JvmField var request: AdLoadRequest? = null
    /**
     * Index of the next unit to try; any value at or past items.size means the walk is over.
     */
    @JvmField var position = items.size
    /**
     * Set to -1 when built unsorted, which turns fallback tracking off. Otherwise it records the
     * position where a ready unit was reused.
     */
    @JvmField var fallbackIndex = if (sorted) 0 else -1

    init {
        for (unit in items) {
            unit.responseHandler.target = WeakReference(this)
        }
    }

    override fun getUnitCount(): Int = items.size

    override fun getUnit(index: Int): MediationAdUnit {
        return items[index]
    }

    fun firstLoadable(): MediationAdUnit? {
        for (unit in items) {
            if (unit.isReady()) {
                return unit
            }
        }
        return null
    }

    /**
     * On success, a BidAd is rejected: the unit is released and given error code 10. Any other ad
     * raises the request floor to the unit's CPM. On failure, position moves forward only when the
     * reporting unit is the current one. The repost below checks the position read on entry, so it
     * also follows a success.
     */
    override fun updateUnit(unit: MediationAdUnit, success: Boolean) {
        val request = request ?: return
        val pos = position
        val items = items
        if (success) {
            val ad = unit.currentAd
            if (ad is BidAd) {
                val error = AdError2(10, "Bid Ad not supported in the processing")
                val message = error.toString()
                if (j0_2.y(unit, Log.ERROR)) {
                    Logger2.log(Log.ERROR, unit, "${ad.sourceName}: $message")
                }
                unit.release()
                unit.applyResponse(error, true)
                request.notifyUnitFailed(unit, this)
            } else {
                request.applyFloor(unit.adContent.costPerMille)
            }
        } else if (pos < items.size && items[pos] === unit) {
            position = pos + 1
            request.notifyUnitFailed(unit, this)
        }

        // run is posted instead of called here, so it runs only after this callback has returned.
        if (pos < items.size) {
            MainThreadExecutor.mainHandler.post(this)
        }
    }

    override fun reportWin(winner: MediationAdUnit, runner: MediationAdUnit) {
        // Not used
    }

    override fun reportLoss(unit: MediationAdUnit) {
        // Not used
    }

    /**
     * Moving position to the end first means later failure reports no longer post run.
     */
    fun finishRequest(request: AdLoadRequest) {
        position = items.size
        if (j0_2.y(this, Log.VERBOSE) && items.isNotEmpty()) {
            val sb = StringBuilder()
            for (unit in items) {
                // One character per unit describing its state
                val char = when (unit.state) {
                    // Maps unit states to symbols: _ for states 1 and 15, ~ while loading, > for
                    // 16, + when ready, * with no response, and - otherwise. For example, five
                    // units might print +~*--.
                    1, 15 -> '_'
                    10 -> '~'
                    16 -> '>'
                    else -> if (unit.isReady()) '+' else if (unit.response == null) '*' else '-'
                }
                sb.append(char)
            }
            Logger2.log(Log.VERBOSE, this, sb.toString())
        }
        request.completeLoad()
    }

    override val logTag: String
        get() = (request?.logTag ?: "Unlinked") + " > Waterfall"

    /**
     * A request with no ad container is finished at once. When isPostponed is true, the walk stops
     * without finishing, unless the container's unitId is Core.
     */
    override fun run() {
        val request = request ?: return
        if (request.adContainer == null) {
            Logger2.log(Log.DEBUG, this, "Skipped with no load params")
            finishRequest(request)
            return
        }
        val requester = request.adContainer!!
        if (requester.unitId != "Core" && Logger2.isPostponed(this)) {
            Logger2.log(Log.VERBOSE, this, "Request was postponed")
            return
        }

        val items = items
        while (true) {
            val position = position
            if (position >= items.size) break

            val unit = items[position]
            val owner = unit.owner
            val content = unit.adContent
            // Units whose owner level is below the request priority are passed over. With priority
            // 2, a level-1 unit is skipped and a level-3 unit is tried.
            if (owner.level < request.priority) {
                this.position++
                continue
            }

            val floor = request.floorPrice
            // The first unit below a positive floor ends the walk instead of being skipped, so no
            // later unit is tried. For example, with a floor of 1.2, a unit at 0.8 stops the walk.
            // A floor of 0 turns the check off.
            if (floor > 0.0 && content.costPerMille < floor) {
                Logger2.log(Log.DEBUG, this, "Skipped with floor $floor")
                break
            }

            // State 10 marks a unit whose load is in progress
            val state = unit.state
            // The callback from this unit to updateUnit will move the walk on.
            if (state == 10) return

            if (unit.checkSkipped()) {
                this.position++
                continue
            }

            if (unit.isReady()) {
                // A ready unit that fits the container is reported, its CPM becomes the floor, and
                // the walk stops. A ready unit that does not fit is released and reloaded below.
                if (requester.isCompatible(content)) {
                    request.notifyUnitFailed(unit, this)
                    request.applyFloor(content.costPerMille)
                    if (fallbackIndex >= 0)
                        fallbackIndex = this.position
                    break
                }
                Logger2.log(Log.DEBUG, unit, "The ad will be destroyed due to a change in the requested ad size.")
                unit.release()
            }

            // Clears the old response and ad, then marks the unit as loading. The callback is
            // registered before initializeAdapter so that it is in place for the result.
            if (unit.state != 10) {
                unit.response = null
                unit.currentAd = null
                unit.state = 10
                content.copyStateFrom(requester)
                content.setCallback(unit)
                content.initializeAdapter()
            }
            request.notifyUnitFailed(unit, this)
            return
        }

        // When tracking is on and every unit has been passed, the recorded index goes back to 0.
        if (fallbackIndex >= 0 && position >= items.size) {
            fallbackIndex = 0
        }
        finishRequest(request)
    }
}
