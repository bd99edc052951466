/*
 * Immutable media settings: a chunk size, a streaming flag and a seconds value. Equality covers
 * only these three fields, while hashCode and toString also take in a fixed limit of 209715200
 * that every instance shares.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media;

import builders.BuilderUtils;

public final class MediaConfig {

  public final int chunkSize;
  public final boolean isStreamingEnabled;
  public final double minStreamingPlayableDurationOnTimeoutSecs;

  public MediaConfig(int chunkSize, boolean isStreamingEnabled, double minStreamingPlayableDurationOnTimeoutSecs) {
    this.chunkSize = chunkSize;
    this.isStreamingEnabled = isStreamingEnabled;
    this.minStreamingPlayableDurationOnTimeoutSecs = minStreamingPlayableDurationOnTimeoutSecs;
  }

  @Override
  public final boolean equals(Object other) {
    if (this != other) {
      if (other instanceof MediaConfig) {
        MediaConfig config = (MediaConfig) other;
        if (chunkSize != config.chunkSize) {
          return false;
        } else if (isStreamingEnabled != config.isStreamingEnabled) {
          return false;
        } else if (Double.compare(minStreamingPlayableDurationOnTimeoutSecs, config.minStreamingPlayableDurationOnTimeoutSecs) != 0) {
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
    // The fixed 209715200 term adds the same amount to every hash, so only the three fields decide
    // whether two hashes differ. The chunkSize result is folded with the flag first; the double's
    // hash is then added and the sum times 31 is added to the constant.
    return Integer.hashCode(209715200)
      + (Double.hashCode(minStreamingPlayableDurationOnTimeoutSecs)
      + BuilderUtils.combine(Integer.hashCode(chunkSize) * 31, 31, isStreamingEnabled)) * 31;
  }

  @Override
  public final String toString() {
    return "MediaConfig(chunkSize=" + chunkSize + ", isStreamingEnabled=" + isStreamingEnabled
      + ", minStreamingPlayableDurationOnTimeoutSecs=" + minStreamingPlayableDurationOnTimeoutSecs
      + ", mediaCacheDiskCleanUpLimit=" + 209715200 + ")";
  }
}
