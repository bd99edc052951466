package com.velvovik.internal.content.screen;

/** Stand-in for a merged task of the in-tree SDK's screen ads (its file is missing; the SDK is not rebuilt): what it was handed is recorded. */
public final class ScreenTask implements Runnable {
    public final int kind;
    public final Object owner;
    public final Object argument;
    public int runs;

    public ScreenTask(int kind, Object owner, Object argument) {
        this.kind = kind;
        this.owner = owner;
        this.argument = argument;
    }

    @Override
    public void run() {
        runs++;
        if (kind == 2) {
            // A loader's main-thread load of an ad that loads itself (a banner).
            ((com.velvovik.mediation.core.ClickableAd) argument).loadAd((com.velvovik.mediation.core.AdRequest2) owner);
        }
    }
}
