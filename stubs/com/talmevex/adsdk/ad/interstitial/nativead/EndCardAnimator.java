package com.talmevex.adsdk.ad.interstitial.nativead;

import android.os.Handler;
import android.os.Looper;

/** Stand-in for the in-tree ad SDK's end card animation (the rest of the SDK is not served): its steps run on the main thread and wait while the screen is paused. */
public class EndCardAnimator {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean paused;
    private Runnable waiting;

    public void post(Runnable step) {
        if (paused) {
            waiting = step;
        } else {
            handler.post(step);
        }
    }

    public void pause() {
        paused = true;
    }

    public void resume() {
        paused = false;
        if (waiting != null) {
            handler.post(waiting);
            waiting = null;
        }
    }
}
