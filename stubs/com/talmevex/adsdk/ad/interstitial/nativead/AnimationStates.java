package com.talmevex.adsdk.ad.interstitial.nativead;

import android.os.SystemClock;

/** Stand-in for the in-tree ad SDK's timing of an interstitial's screen states (the rest of the SDK is not served): how long each phase has been shown, paused while the screen is. */
public final class AnimationStates {
    public final Phase initialPhase = new Phase();
    public final Phase stateOnePhase = new Phase();
    public final Phase endCardPhase = new Phase();
    public final Phase stateFourPhase = new Phase();
    public final Phase stateFivePhase = new Phase();
    public final Phase stateSevenPhase = new Phase();

    public void start(Phase phase) {
        phase.shownMillis = 0;
        phase.resumedAt = SystemClock.elapsedRealtime();
    }

    public void pause(Phase phase) {
        if (phase.resumedAt == 0) return;
        phase.shownMillis += SystemClock.elapsedRealtime() - phase.resumedAt;
        phase.resumedAt = 0;
    }

    public void resume(Phase phase) {
        if (phase.resumedAt == 0) phase.resumedAt = SystemClock.elapsedRealtime();
    }

    /** One state's shown time: the time before its last pause, and when it was resumed (0 while paused). */
    public static final class Phase {
        public long shownMillis;
        public long resumedAt;
    }
}
