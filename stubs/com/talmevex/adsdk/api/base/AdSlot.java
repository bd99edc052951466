package com.talmevex.adsdk.api.base;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for the in-tree ad SDK's ad request slot (the rest of the SDK is not served): the slot and placement ids, its load (request id and times), how it loads and its extras. */
public class AdSlot {
    public String slotId;
    public String placementId;
    public int loadType;
    public final com.talmevex.adsdk.engine.load.LoadInfo loadInfo = new com.talmevex.adsdk.engine.load.LoadInfo();
    public final Map<String, Object> extras = new HashMap<>();

    public int getLoadType() {
        return loadType;
    }

    public Object getExtra(String key) {
        return extras.get(key);
    }
}
