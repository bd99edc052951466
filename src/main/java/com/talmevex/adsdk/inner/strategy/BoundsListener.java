/*
 * A callback taking an area's edges plus its width and height.
 */
package com.talmevex.adsdk.inner.strategy;

public interface BoundsListener {
   void onBoundsChanged(int left, int top, int right, int bottom, int width, int height);
}
