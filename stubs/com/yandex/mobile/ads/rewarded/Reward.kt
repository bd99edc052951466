package com.yandex.mobile.ads.rewarded

/** Stand-in for the Yandex ads SDK's reward (not served): an amount and a type. */
class Reward(val amount: Int, val type: String)
