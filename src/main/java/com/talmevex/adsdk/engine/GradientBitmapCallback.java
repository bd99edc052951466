/*
 * A BitmapCallback that only keeps the AdEngine given to its constructor.
 */
package com.talmevex.adsdk.engine;

import com.talmevex.adsdk.base.common.thread.BitmapCallback;

public final class GradientBitmapCallback implements BitmapCallback {
    final AdEngine engine;

    public GradientBitmapCallback(AdEngine engine) {
        this.engine = engine;
    }

}
