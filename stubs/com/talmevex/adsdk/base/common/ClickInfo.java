package com.talmevex.adsdk.base.common;

import android.graphics.Point;

/** Stand-in for the in-tree ad SDK's click position (the rest of the SDK is not served): where the touch went down and up. */
public final class ClickInfo {
    public Point downPoint;
    public Point upPoint;
}
