package com.bytedance.sdk.openadsdk.api;

/** Stand-in for the Pangle SDK's loaded ad (not served, not rebuilt): the extra values it carries (price, tag id). */
public interface PangleAd {
    Object getExtraInfo(String key);
}
