package com.ironsource.adapters.moloco

import android.content.Context
import app.bidding.BidTokenForwarder
import com.ironsource.mediationsdk.bidding.BiddingDataCallback
import com.moloco.sdk.publisher.MediationInfo
import com.moloco.sdk.publisher.Moloco
import com.moloco.sdk.publisher.MolocoAdError

/** Stand-in for ironSource's Moloco network adapter (not served, not rebuilt): the mediator's name and the bid token handed on as the bidding data. */
class MolocoAdapter {
    fun collectBiddingData(context: Context, listener: BiddingDataCallback) {
        Moloco.getBidToken(context, BidTokenForwarder(listener))
    }

    companion object {
        @JvmStatic
        val mediationInfo = MediationInfo("LevelPlay")

        @JvmStatic
        fun b(callback: BiddingDataCallback, token: String?, errorType: MolocoAdError.ErrorType?) {
            if (errorType == null && !token.isNullOrEmpty()) callback.onSuccess(mapOf("token" to token))
            else callback.onFailure("failed to receive token - Moloco ${errorType?.description ?: ""}")
        }
    }
}
