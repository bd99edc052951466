package com.bytedance.sdk.openadsdk.api.reward

/* Stand-ins for the Pangle SDK's rewarded ad listener and reward item (an ad service, not rebuilt). */

class PAGRewardItem(@JvmField val amount: Int, @JvmField val name: String)

interface PAGRewardedAdInteractionListener {
    fun onAdShowed()

    fun onAdClicked()

    fun onAdDismissed()

    fun onUserEarnedReward(reward: PAGRewardItem?)

    fun onUserEarnedRewardFail(code: Int, message: String?)
}
