package com.velvovik.internal.main;

import com.velvovik.internal.mediation.WaterfallItem;

/**
 * The in-tree SDK's waterfall settings (its file is missing; written from its callers, held with the knot): the
 * entries in order, the weight (CPM) of each entry per format, and the app ids that networks without their own take.
 */
public final class MediationConfig {
    public WaterfallItem[] adapters = new WaterfallItem[0];
    /** Per format queue index (w_2.g), one weight per entry. */
    public float[][] weights = new float[7][];
    public String defaultAppId;
    public String altAppId;
    /** The server's further options (consent platform, privacy policy and its preferences); null when it sent none. */
    public org.json.JSONObject extras;

    public WaterfallItem[] getItems() {
        return adapters;
    }

    public float[][] getCpmTable() {
        return weights;
    }
}
