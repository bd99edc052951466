package com.talmevex.adsdk.engine.load;

import java.util.UUID;

/**
 * Mutable record of a single ad-load attempt's timing and metadata.
 */
public final class LoadInfo {

    /**
     * Each instance gets its own random id at creation.
     */
    public final String requestId = UUID.randomUUID().toString();

    public String adId = "";

    public String adSpace = "";

    public String network = "";

    public String adUnit = "";

    private int state = 0;

    public int priority = 0;

    private String errorMessage = "";

    public long requestTime = 0;

    public long responseTime = 0;

    public long timestamp;

    public long loadStartTime = 0;

    public long completeTime = 0;

    /**
     * Marks the load as completed, recording the completion time if it has not
     * yet been set.
     */
    public final void markCompleted() {
        // 0 means not yet completed, so later calls keep the first time. This is wall-clock
        // millis, unlike the elapsedRealtime values used by the loader.
        if (completeTime == 0) {
            completeTime = System.currentTimeMillis();
        }
    }

}
