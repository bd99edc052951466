/*
 * Callback reporting whether a rewarded flow ended with the reward earned.
 */
package com.talderex.buildingsformcpe

interface RewardedResultListener {
    fun onRewardedFinished(rewardEarned: Boolean)
}
