package com.talmevex.adsdk.base.common.utils;

import android.os.CountDownTimer;

/** Stand-in for the in-tree ad SDK's countdown timer (the rest of the SDK is not served): the platform's countdown timer. */
public abstract class AdCountDownTimer extends CountDownTimer {
    public AdCountDownTimer(long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
    }
}
