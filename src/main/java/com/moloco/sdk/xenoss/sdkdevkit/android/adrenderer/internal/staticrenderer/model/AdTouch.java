/*
 * An immutable record of one touch on an ad view: the view's position, its size, and the touch
 * coordinates. It is compared by value over all six ints.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.staticrenderer.model;

import com.moloco.sdk.internal.ilrd.model.VersionFormatter;

import hashing.HashUtil;

public final class AdTouch {

  public final int touchX;
  public final int touchY;
  public final int viewPositionX;
  public final int viewPositionY;
  public final int viewSizeHeight;
  public final int viewSizeWidth;

  /**
   * The arguments run as position x and y, then height before width, then touch x and y. This
   * differs from the field order, and because all six are ints a swapped argument still compiles,
   * so callers must follow this order exactly.
   */
  public AdTouch(int viewPositionX, int viewPositionY, int viewSizeHeight, int viewSizeWidth,
                 int touchX, int touchY) {
    this.viewPositionX = viewPositionX;
    this.viewPositionY = viewPositionY;
    this.viewSizeHeight = viewSizeHeight;
    this.viewSizeWidth = viewSizeWidth;
    this.touchX = touchX;
    this.touchY = touchY;
  }

  @Override
  public final boolean equals(Object other) {
    if (this != other) {
      if (other instanceof AdTouch) {
        AdTouch touch = (AdTouch) other;
        if (viewPositionX != touch.viewPositionX) {
          return false;
        } else if (viewPositionY != touch.viewPositionY) {
          return false;
        } else if (viewSizeHeight != touch.viewSizeHeight) {
          return false;
        } else if (viewSizeWidth != touch.viewSizeWidth) {
          return false;
        } else if (touchX != touch.touchX) {
          return false;
        } else if (touchY != touch.touchY) {
          return false;
        } else {
          return true;
        }
      } else {
        return false;
      }
    } else {
      return true;
    }
  }

  @Override
  public final int hashCode() {
    // The fields are folded in constructor order, starting from viewPositionX times 31 and nesting
    // each combine around the previous one. touchY's hash is then added last, so changing the
    // order changes every hash.
    return Integer.hashCode(touchY) +
      HashUtil.combine(
        touchX,
        HashUtil.combine(viewSizeWidth, HashUtil.combine(viewSizeHeight, HashUtil.combine(viewPositionY, Integer.hashCode(viewPositionX)
        * 31, 31), 31), 31), 31);
  }

  @Override
  public final String toString() {
    // The string lists the fields in the same order as the constructor arguments, which makes it a
    // quick check that a caller passed height and width the right way round.
    return VersionFormatter.appendIntChar(
      new StringBuilder("AdTouch(viewPositionX=").append(this.viewPositionX)
      .append(", viewPositionY=").append(this.viewPositionY).append(", viewSizeHeight=")
      .append(this.viewSizeHeight).append(", viewSizeWidth=").append(this.viewSizeWidth)
      .append(", touchX=").append(this.touchX).append(", touchY="),
      this.touchY,
      ')'
    );
  }
}
