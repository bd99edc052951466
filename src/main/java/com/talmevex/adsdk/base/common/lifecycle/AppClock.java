/*
 * Process-wide clock singleton that records boot-relative and wall-clock start times. Its
 * constructor resets it, and ActivityTracker resets it again on each return to the foreground and
 * reads its package-private fields.
 */
package com.talmevex.adsdk.base.common.lifecycle;

import android.os.SystemClock;

/**
 * 内部时钟单例
 */
public final class AppClock {

    private static final AppClock INSTANCE = new AppClock();

    // 重置时的 SystemClock.elapsedRealtime()
    long elapsedStart;

    // 重置时的 System.currentTimeMillis()
    private long wallClockStart;

    ClockListener clockListener;

    // 应用是否前台
    boolean visible = true;

    private AppClock() {
        reset();
    }

    public static AppClock getInstance() {
        return INSTANCE;
    }

    /**
     * 重置内部时钟
     */
    public final void reset() {
        this.elapsedStart = SystemClock.elapsedRealtime();
        this.wallClockStart = System.currentTimeMillis();
    }

    public interface ClockListener {
    }

}
