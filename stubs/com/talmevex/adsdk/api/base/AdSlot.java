package com.talmevex.adsdk.api.base;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for the in-tree ad SDK's ad request slot (the rest of the SDK is not served): the slot and placement ids, its format, load (request id and times), tries and state, how it loads and its extras. */
public class AdSlot {
    public String slotId;
    public String placementId;
    public int loadType;
    public int category;
    public int attempts;
    public boolean completed;
    public final LoadState loadState = new LoadState();
    public final com.talmevex.adsdk.engine.load.LoadInfo loadInfo = new com.talmevex.adsdk.engine.load.LoadInfo();
    public final Map<String, Object> extras = new HashMap<>();

    public int getLoadType() {
        return loadType;
    }

    public Object getExtra(String key) {
        return extras.get(key);
    }

    /** The ad format asked for (AdTypes). */
    public int getCategory() {
        return category;
    }

    /** The request got its answer. */
    public void complete() {
        completed = true;
    }

    /** Whether the slot's ad failed after it loaded. */
    public static final class LoadState {
        public boolean failed;

        public void onFailed() {
            failed = true;
        }
    }
}
