/*
 * A value type that pairs an orientation code with whether orientation may change. toString names
 * codes 1, 2 and 3 and prints any other code as null.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.ad.orientation;

import app.core.AddonStatusMapper;

import com.moloco.sdk.internal.ilrd.model.VersionFormatter;

public final class OrientationSettings {
  public final boolean allowOrientationChange;
  public final int orientation;

  /**
   * The arguments are the code first, then the flag. The code is not range-checked, so values
   * outside 1 to 3 are kept as they are.
   */
  public OrientationSettings(int orientation, boolean allowOrientationChange) {
    super();
    this.orientation = orientation;
    this.allowOrientationChange = allowOrientationChange;
  }

  @Override
  public final boolean equals(Object other) {
    if (this != other) {
      if (other instanceof OrientationSettings) {
        OrientationSettings settings = (OrientationSettings) other;
        // Equality compares the raw code, so two unnamed codes such as 4 and 5 are not equal even
        // though both print as null.
        return orientation == settings.orientation && allowOrientationChange == settings.allowOrientationChange;
      } else {
        return false;
      }
    } else {
      return true;
    }
  }

  @Override
  public final int hashCode() {
    return Boolean.hashCode(allowOrientationChange)
      + AddonStatusMapper.hashOf(this.orientation) * 31;
  }

  @Override
  public final String toString() {
    StringBuilder builder = new StringBuilder("OrientationSettings(orientation=");
    // Example: the no-argument constructor stores code 3, so its orientation part reads None.
    switch (this.orientation) {
      case 1:
        builder.append("Portrait");
        break;
      case 2:
        builder.append("Landscape");
        break;
      case 3:
        builder.append("None");
        break;
      default:
        builder.append("null");
    }
    builder.append(", allowOrientationChange=");
    return VersionFormatter.appendBooleanChar(builder, this.allowOrientationChange, ')');
  }

  // Defaults to no fixed orientation, with orientation changes allowed.
  public OrientationSettings() {
    this(3, true);
  }
}
